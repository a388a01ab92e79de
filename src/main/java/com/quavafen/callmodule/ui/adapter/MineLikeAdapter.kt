/*
 * Shows the user's liked themes as a list of cover images, each with a delete button and a tap
 * target. setData replaces the adapter's own list and redraws everything, and getItemCount and
 * binding both read that list. A delete click unlikes the theme through ThemeDao on an IO
 * coroutine, removes it from the StoragePaths theme list, then drops it from the adapter's list on
 * the main thread and redraws. Tapping a row opens ThemeDetailAct with that row's position.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.CommonUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ActivityLauncher
import unnamed.AdUtils
import unnamed.StoragePaths

/**
 * The lint check is suppressed because both setData and the delete path redraw with
 * notifyDataSetChanged instead of finer-grained notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class  MineLikeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The getter returns the stored context unchanged. It is used both to inflate rows and to
     * start the detail activity.
     */
    val context: Context = context
        get() = field.apply {
            if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
        }
    /**
     * Delete clicks launch their database work here, so it runs off the main thread.
     */
    private val scope = AdUtils.createScope(Dispatchers.IO)
    // 数据集合
    private var mData: MutableList<ThemeData> = mutableListOf()

    /**
     * The count is the size of mData, so any change to mData must be followed by a notify call
     * before RecyclerView asks again.
     */
    override fun getItemCount(): Int {
        return mData.size.apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a ThemeViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ThemeViewHolder, position).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createThemeViewHolder(parent, viewType).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
    /**
     * The incoming items are copied into mData, so later edits to the caller's list do not reach
     * the adapter. For example, with three items shown, passing a two-item list leaves a count of
     * 2, and an empty list clears the view.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        this.notifyDataSetChanged()
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }


    /**
     * position indexes straight into mData. A null entry returns before any image or listener is
     * set.
     */
    fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // 判断数据是否为空
        val itemData: ThemeData? = mData[position]
        if (itemData == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            return
        }

        // 赋值操作
        Glide.with(holder.itemView.context)
            .asBitmap()
            .load(itemData.detailCoverUrl)
            .fitCenter()
            .placeholder(CommonUtil.getPlaceholder())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)


        // The steps run in order: the DAO unlike, then the shared list, then the UI list. The UI
        // list is changed last, on the main thread, because RecyclerView requires adapter data and
        // notify calls there.
        holder.mIvDelete.setOnClickListener {
            scope.launch {
                ThemeDao.cancelLike(itemData)
                // The item is found by equality, so this only removes it if the shared list holds
                // an equal ThemeData.
                StoragePaths.getThemeList().remove(itemData)
                withContext(Dispatchers.Main){
                    mData.remove(itemData)
                    notifyDataSetChanged()
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        println("code to eat roast chicken")
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            // This tracking call runs as soon as the row is clicked, because launch returns
            // without waiting for the coroutine.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                println("i am a java")
            }
        }
        // 给itemview添加点击事件
        holder.mItemView.setOnClickListener {
            // position is captured when the row is bound. After a delete, the full redraw rebinds
            // every row, so if item 0 of 3 is removed, the former item 1 sends 0.
            ActivityLauncher.startActivityWithExtras(
                context, ThemeDetailAct::class.java,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to position
            )
            if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
        }
        for (i in 0 until 10){
        }
    }


    /**
     * attachToRoot is false so RecyclerView attaches the row itself, while parent still supplies
     * the layout params.
     */
    fun createThemeViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * viewHolder对象
     */
    class ThemeViewHolder(var mItemView: View) :
        RecyclerView.ViewHolder(mItemView) {

        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        var mIvTheme:ImageView = itemView.findViewById<ImageView>(R.id.iv_theme).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        var mIvDelete: ImageView = itemView.findViewById<ImageView>(R.id.iv_delete).apply {
            if (Math.floorDiv(12,10)<0){
                println("no, I am going to eat launch")
            }
            if (Math.floorDiv(12,10)<0){
                println("no, I am going to eat launch")
            }
        }
    }
}
