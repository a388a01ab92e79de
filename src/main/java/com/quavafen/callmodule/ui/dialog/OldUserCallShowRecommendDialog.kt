/*
 * Shows a full-screen dialog with a looping, horizontally scrolling carousel of ThemeData items,
 * plus close and reload controls and a guide animation that runs until a stored flag marks it as
 * seen. The data and the DialogClickListen come only through the three-argument constructor, and
 * init dismisses the dialog at once if either is missing. The carousel wraps
 * OldUserCallShowRecommendAdapter in an InfiniteScrollAdapter, and updateAdapter later pushes new
 * lists through both of them. When the adapter calls enter(), ThemeDetailAct opens with the real
 * item position, reload is handed to the listener, and each opening stores a timestamp in
 * FlagStore.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.ActivityLauncher

class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder>,
    DiscreteScrollView.OnItemChangedListener<BaseViewHolder> {

    /**
     * The getter returns the stored id; the layout must contain the picker, close, ok, reload,
     * lottie group and guide views that init and startGuideAnim look up.
     */
    override val layoutId: Int = R.layout.dialog_old_user_call_show_recommend
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    /**
     * Stays null until the three-argument constructor sets it, and updateAdapter only ever
     * replaces it with a non-empty list.
     */
    private var themeData: List<ThemeData>? = null
    /**
     * Kept so that updateAdapter can swap the list inside the wrapped adapter.
     */
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null
    private var btnOk: Button? = null
    private var lottieAnimationView: LottieAnimationView? = null
    /**
     * Wraps recommendAdapter so the carousel loops, which makes its positions virtual;
     * getRealCurrentPosition maps them back to list indexes.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    /**
     * Shown while the guide plays, always in the opposite state to the reload text.
     */
    private var groupLottie: Group? = null
    private var dialogClickListen: DialogClickListen? = null

    /**
     * Leaves the data and listener null, so init dismisses any dialog built this way.
     */
    constructor() : super()

    constructor(
        themeData: List<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    /**
     * Requires non-empty themeData and a listener; otherwise the dialog closes before any view is
     * wired.
     */
    override fun init(contentView: View?) {
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }
        if (themeData.isNullOrEmpty() || dialogClickListen == null) return
        // Records the time of each opening under a decoded key.
        FlagStore.putLong(StringDecoder.decode(""),System.currentTimeMillis())

        val pickerView = contentView?.findViewById<DiscreteScrollView>(R.id.item_picker)
        val closeView = contentView?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = contentView?.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = contentView?.findViewById(R.id.g_lottie)

        btnOk?.setVerticalFadingEdgeEnabled(true)
        btnOk?.setFadingEdgeLength(100)

        val reloadView = contentView?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)

        themeData?.let {
            if (pickerView != null) {
                pickerView.setOrientation(DSVOrientation.HORIZONTAL);
                // Every item shares one enter() callback, which reads the position from the
                // carousel rather than from the clicked item.
                val adapter = OldUserCallShowRecommendAdapter(it, object : RecommendDialogClick {
                    override fun enter() {
                        infiniteAdapter?.apply {
                            // Passes one decoded key/value pair and the real position, so with 5
                            // themes the extra is always in 0..4 however far the loop has
                            // scrolled.
                            ActivityLauncher.startActivityWithExtras(
                                requireContext(),
                                ThemeDetailAct::class.java,
                                StringDecoder.decode("") to StringDecoder.decode(""),
                                StringDecoder.decode("") to getRealCurrentPosition()
                            )
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }
                })
                recommendAdapter = adapter
                infiniteAdapter = InfiniteScrollAdapter(adapter)
                pickerView.setAdapter(infiniteAdapter)
                // Each snap between items takes 200 ms, and neighbouring items shrink to 78% of
                // the centred item's size.
                pickerView.setItemTransitionTimeMillis(200)
                val transformer = ScaleTransformer.Builder()
                transformer.setMinScale(0.78f)
                pickerView.setItemTransformer(transformer.build())
            }
        }

        closeView?.setOnClickListener {
            dismiss()
        }

        reloadView?.setOnClickListener {
            // The dialog only forwards the reload request; any new list has to come back through
            // updateAdapter.
            this.dialogClickListen?.reload()
        }

        // The guide needs the reload text to swap with, so it is skipped when that view is missing
        // from the layout.
        if (btnOk == null || reloadView == null) return
        startGuideAnim(reloadView)
    }

    /**
     * Plays the guide at most until the stored flag is set: it hides the reload text, plays the
     * animation once plus 4 repeats, and stops on a tap or at the 4-second check.
     */
    private fun startGuideAnim(tvReload: TextView) {
        if (FlagStore.isKeyEnabled(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        // Found through the fragment's root view; the non-null assertion throws if the layout
        // lacks the guide view.
        this.lottieAnimationView =
            view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(R.raw.callui_anim)
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.playAnimation()
        // After 4000 ms the guide stops only if it is still running; if it has already ended, the
        // flag stays unset until the user taps the animation.
        ThreadUtils.runInUIThreadDelayed({
            if (this.lottieAnimationView != null) {
                if (this.lottieAnimationView!!.isAnimating()) {
                    stopGuideAnim(tvReload)
                }
            }
            for (i in 0 until 10) {
            }
        }, 4L * 1000)

        lottieAnimationView?.setOnClickListener {
            if (lottieAnimationView != null) {
                stopGuideAnim(tvReload)
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Undoes startGuideAnim and sets the flag that makes every later startGuideAnim return early.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllUpdateListeners()
        FlagStore.putBoolean(StringDecoder.decode(""),true)
        for (i in 0 until 10) {
        }
    }

    override fun onClick(position: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog that has not been created yet, which is why it is called
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * An empty list is ignored, so the carousel keeps its current items; the wrapper is notified
     * because the picker observes the wrapper, not the inner adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {
        if (data.isNotEmpty()) {
            themeData = data
            recommendAdapter?.setList(data)
            infiniteAdapter?.notifyDataSetChanged()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?
    ) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
