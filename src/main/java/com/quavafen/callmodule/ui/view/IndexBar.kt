/*
 * Draws a vertical column of index labels and turns touches on it into list scrolling. The height
 * is split evenly among the labels. onDraw centres each label in its slot, and onTouchEvent maps
 * the finger's y back to a slot and hands that slot to an inner listener. The listener shows the
 * label in a caller-supplied TextView, finds the first contact whose tag equals the label, and
 * scrolls the LinearLayoutManager there. setDataSource, setLayoutManager and setToastView must all
 * be called before the first touch, because the lateinit fields they fill are read at that point.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import callshow.common.util.PinyinUtils

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.AdUtils

class IndexBar : View {
    /**
     * 索引片字符串数据源
     */
    private val INDEX_STRING = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    private var mTextSize = 0
    private var mTextColor = 0
    /**
     * Height of one slot in px, set in onSizeChanged. onDraw and onTouchEvent both use this same
     * value, which keeps the drawn labels and the touch mapping aligned.
     */
    private var mIndexH = 0
    private var mIndexW = 0
    private var mWidth = 0
    private var mHeight = 0
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0
    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0
    private val indexBounds: Rect =
        Rect()
    /**
     * The exact list passed to setDataSource. Indices found in it by getPositionByIndex are used
     * directly as layout positions.
     */
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mPaint: Paint
    private lateinit var mIndexDatas: MutableList<String>
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mToastView: TextView
    /**
     * Bound to the main looper, so the delayed hide posted in showToastView runs on the UI thread.
     * Nothing else is posted here, so clearing all callbacks only cancels an earlier hide.
     */
    private val mHandler: Handler =
        Handler(Looper.getMainLooper())

    /**
     * 查找第一个标签与索引相同的联系人的位置，找不到时返回-1
     *
     * @param index
     * @return
     */
    private fun getPositionByIndex(index: String): Int {
        //从当前集合中找到第一个与该索引相等的数据的位置
        for (i in mContactThemeList.indices) {
            // TextUtils.equals treats two nulls as equal and null against text as unequal, so a
            // contact with a null tag never matches a label. The scan is linear and the lowest
            // matching index wins.
            val str = mContactThemeList[i].tag

            if (TextUtils.equals(index, str)) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return i
            }
        }
        for (i in 0 until 10) {
        }
        return -1
    }

    /**
     * Handles a clamped slot index from onTouchEvent. It reads mToastView, mContactThemeList and
     * mLayoutManager, in that order.
     */
    private val mIndexTouchListener: OnIndexTouchListener =
        object : OnIndexTouchListener {
            override fun onIndexTouch(index: Int) {
                val string = mIndexDatas[index]
                //显示提示文本
                showToastView(string)
                //将滑动到指定的position的位置
                val i = getPositionByIndex(string)
                // A -1 (no contact with this tag) and a position at or past itemCount both skip
                // the scroll. In those cases the label is still shown but the list stays where it
                // is.
                if (i >= 0) {
                    if (i < mLayoutManager.itemCount) {
                        // An offset of 0 puts the matched contact flush with the top edge of the
                        // list.
                        mLayoutManager.scrollToPositionWithOffset(i, 0)
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // Does no work, so lifting the finger does not hide the label at once. The 1000 ms
            // timer from the last showToastView call hides it instead.
            override fun onMotionEnd() {
                for (i in 0 until 10) {
                }
            }
        }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Under AT_MOST the view shrinks to its content. Width is the widest label plus the view
     * padding. Height is (tallest label + mIndexPaddingTop + mIndexPaddingBottom) × label count.
     * For example, a 12 px label with 5 px padding on each side gives 22 × 27 = 594, capped to a
     * 500 px limit. EXACTLY and UNSPECIFIED keep the spec sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)

        //根据外部决定的宽高来返回尺寸
        var tWidth = sizeW
        var tHeight = sizeH
        var maxWidth = 0
        var maxHeight = 0
        for (i in mIndexDatas.indices) {
            val item = mIndexDatas[i]
            mPaint.getTextBounds(item, 0, item.length, indexBounds)
            //记录最大的width
            maxWidth = if (indexBounds.width() > maxWidth) indexBounds.width() else maxWidth
            //记录最大的height
            maxHeight = if (indexBounds.height() > maxHeight) indexBounds.height() else maxHeight
        }
        //加上左右内边距
        maxWidth += paddingLeft + paddingRight
        val itemHeight: Int = maxHeight + mIndexPaddingTop + mIndexPaddingBottom
        val contentHeight: Int = itemHeight * mIndexDatas.size
        if (modeW == MeasureSpec.AT_MOST) {
            tWidth = maxWidth.coerceAtMost(sizeW)
        }
        if (modeH == MeasureSpec.AT_MOST) {
            tHeight = contentHeight.coerceAtMost(sizeH)
        }
        setMeasuredDimension(tWidth, tHeight)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Uses integer division. With h 560, 10 px top and bottom padding and 27 labels, the area is
     * 540 and mIndexH is 20. Any remainder pixels stay unused below the last slot.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        //输入区域的高度
        val indexAreaHeight: Int = h - paddingTop - paddingBottom
        //输入区域按string分割后的高度
        mIndexH = indexAreaHeight / mIndexDatas.size
        //输入区域的宽度
        mIndexW = w - paddingLeft - paddingRight
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingTop = paddingTop
        for (i in mIndexDatas.indices) {
            //居中画指定区域内部的字
            val item = mIndexDatas[i]
            //1.计算出字的rect，主要是width和height
            mPaint.getTextBounds(item, 0, item.length, indexBounds)
            //2.计算文本绘制时的基线位置，因为Canvas中是按照文本的定位方式来定位的，定位的是获取的文本的基线，那如何计算基线的位置呢
            val fm = mPaint.fontMetrics
            // Centres the text vertically in a slot using font metrics rather than the glyph rect.
            // With mIndexH 20, top -11 and bottom 3, the baseline is (20 - 3 + 11) / 2 = 14 px
            // below the slot's top.
            val baseline = ((mIndexH - fm.bottom - fm.top) / 2).toInt()
            //3.计算出文本底部的基线的坐标，主要是x、y坐标
            val tX = ((mWidth - indexBounds.width()) / 2).toFloat()
            // The x position centres the glyph across the full width, ignoring left and right
            // padding. The y position is the slot's top plus the baseline, so slot 2 with
            // paddingTop 10 draws at 2 × 20 + 10 + 14 = 64.
            val tY = (i * mIndexH + paddingTop + baseline).toFloat()
            //4.根据文本的名字、基线底部的x、y坐标、画笔对象，在canvas上绘制文本
            canvas.drawText(item, tX, tY, mPaint)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Always returns true. This claims the gesture, so MOVE events keep arriving after DOWN even
     * when the finger leaves the bar.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mIndexTouchListener.onMotionEnd()
            }
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val absY: Float = event.y - paddingTop
                // Truncates toward zero. For y 95, paddingTop 10 and mIndexH 20, absY is 85 and
                // the slot is 4.
                var index = (absY / mIndexH).toInt()
                //防止越界做的边界处理：
                if (index < 0) {
                    // A touch above the first slot (negative absY of -20 or less) is clamped to
                    // slot 0. Small negatives already truncate to 0.
                    index = 0
                }
                // Touches below the last slot, including the unused remainder area, select the
                // last label.
                if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }
                mIndexTouchListener.onIndexTouch(index)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }

    /**
     * If context is null, the styled attributes are skipped, leaving mTextSize and mTextColor at
     * 0. The data and paint are still set up, so onMeasure and onDraw can still run.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        //1.初始化配置属性
        if (context != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val length = typedArray.indexCount
            for (i in 0 until length) {
                val attr: Int = typedArray.getIndex(i)
                // Only attributes actually present in the XML appear in indexCount. An absent text
                // size or color leaves its field at 0, and the getter defaults apply only when a
                // present value cannot be resolved.
                if (attr == R.styleable.IndexBar_bar_textSize) {
                    mTextSize =
                        typedArray.getDimensionPixelSize(attr, AdUtils.dp2px(getContext(), 12))
                } else if (attr == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = typedArray.getColor(attr, Color.BLACK)
                }
            }
            // Recycled after the loop, because the TypedArray must not be read once it is returned
            // to the pool.
            typedArray.recycle()
        }
        //2.初始化配置参数
        initData()
        //3.创建画笔
        initPaint()
    }

    private fun initData() {
        mIndexDatas = ArrayList()
        //自适应的关键:1.单个item描述信息的总高度是定的，所以从这定 参考系：画笔Paint、2.可视区域的高 这两方面(基于百分比，或者说是单个item区域的比例 或者说整个indexBar的高和可用内存的高)来做适配屏幕
        mIndexDatas.addAll(
            INDEX_STRING
        )
        // Only the top and bottom values feed onMeasure's item height. The view's own padding is
        // used for width and for the slot area.
        mIndexPaddingTop = AdUtils.dp2px(getContext(), 5)
        mIndexPaddingBottom = AdUtils.dp2px(getContext(), 5)
        mIndexPaddingLeft = AdUtils.dp2px(getContext(), 1)
        mIndexPaddingRight = AdUtils.dp2px(getContext(), 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.textSize = mTextSize.toFloat()
        mPaint.color = mTextColor
    }

    /**
     * 滑动索引item，显示对应的文本首字符
     *
     * @param index
     */
    private fun showToastView(index: String) {
        //每次点击时，移除之前的延时，重新计时
        mHandler.removeCallbacksAndMessages(null)
        //文本显示并修改内容
        mToastView.visibility = VISIBLE
        // Earlier callbacks are cleared first, so during a drag each DOWN or MOVE postpones the
        // hide. The label disappears 1000 ms after the last touch.
        mToastView.text = index
        //动画延时控制，保持屏幕上的覆盖文本在某段时间内始终只有手指在索引区域滑动时保持显示，停下1s中后，就不显示
        mHandler.postDelayed(Runnable {
            mToastView.visibility = GONE
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }, 1000)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * 按拼音首字母排序
     *
     * @param data
     */
    private fun sortData(data: List<ContactInfo>) {
        // The comparator converts both names with PinyinUtils and compares only their first
        // letters. A first letter equal to the StringDecoder value ranks after every other letter,
        // and all other letters compare by String.compareTo.
        data.sortedWith(Comparator<ContactInfo> { o1, o2 ->
            val pinyin1 = PinyinUtils.toPinyin(o1.name)
            val pinyin2 = PinyinUtils.toPinyin(o2.name)
            val firstLetter1 = PinyinUtils.getFirstLetter(pinyin1)
            val firstLetter2 = PinyinUtils.getFirstLetter(pinyin2)
            if (TextUtils.equals(firstLetter1, StringDecoder.decode(""))
                && !TextUtils.equals(firstLetter2, StringDecoder.decode(""))
            ) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return@Comparator 1
            } else if (!TextUtils.equals(
                    firstLetter1,
                    StringDecoder.decode("")
                ) && TextUtils.equals(firstLetter2, StringDecoder.decode(""))
            ) {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return@Comparator -1
            }
            val result = firstLetter1.compareTo(firstLetter2)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return@Comparator result
        })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setDataSource(source: List<ContactInfo>) {
        // Stores the caller's list as given. getPositionByIndex searches it in this order, so the
        // first contact with a given tag is the scroll target.
        mContactThemeList = source
        sortData(source)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        // Must be set before the first touch, because onIndexTouch reads itemCount and scrolls
        // through it.
        mLayoutManager = layoutManager
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setToastView(toastView: TextView) {
        // Must be set before the first touch, because showToastView changes its visibility and
        // text.
        mToastView = toastView
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Receives slot indices already clamped to the label range, plus a signal when the gesture
     * ends or is cancelled.
     */
    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)
        fun onMotionEnd()
    }
}
