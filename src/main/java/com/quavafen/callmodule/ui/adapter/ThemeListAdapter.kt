/*
 * Feeds a RecyclerView from one backing list of ThemeData, where entries carrying an advertisement
 * render as ad cells and the rest as cover-image cells. setData replaces the list, addData appends
 * to it, and addAdData and removeAdData insert or remove one entry at index 3; each change is
 * followed by the matching notify call so adapter positions stay in step. getItemViewType returns
 * 6 for ad entries and 5 otherwise, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then either loads a cover with Glide and wires the click listener, or shows a
 * ready AdWorker in the ad container.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.util.CommonUtil

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.bumptech.glide.Glide
import com.obraren.tool.utils.MmkvStore

import unnamed.AdUtils

class ThemeListAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs every adapter position; it is changed only through the methods below, so each change
     * is paired with a notify call.
     */
    private val mData = mutableListOf<ThemeData>()

    private var isWallpaperStatic = false
    private var fromWallpaper = false

    /**
     * Receives the tapped ThemeData and its position; while null, taps on theme cells do nothing.
     */
    private var listener: ((ThemeData, Int) -> Unit)? = null

    companion object {
        /**
         * Index where an ad entry is inserted and checked; with five themes, addAdData makes the
         * ad the fourth visible item.
         */
        private const val AD_POSITION = 3
    }

    /**
     * adWorker defaults to null; onBindViewHolder destroys it, when present, before rebinding the
     * holder.
     */
    inner class ThemeViewHolder(val binding: ItemThemeListBinding, var adWorker: AdWorker? = null) :
        RecyclerView.ViewHolder(binding.root)

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root)


    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<ThemeData>) {
        // start is the old size, so 10 existing items plus 5 new ones are reported as inserted at
        // positions 10 to 14.
        val start = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun addAdData(data: ThemeData) {
        // At least three items are needed for index 3 to be a valid insertion point; with exactly
        // three, the ad is appended at the end.
        if (mData.size < 3) return
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        // Items from index 3 onward shift down by one, so they are rebound to refresh the
        // positions captured in their click listeners.
        notifyItemRangeChanged(AD_POSITION, mData.size -  AD_POSITION)
    }

    fun removeAdData() {
        if (mData.size <= 3) return
        // The entry is removed only when it carries an advertisement, so calling this with no ad
        // present leaves theme entries in place.
        if (mData[AD_POSITION].advertisement != null) {
            mData.removeAt(AD_POSITION)
            notifyItemRemoved(AD_POSITION)
            notifyItemRangeChanged(AD_POSITION, mData.size -  AD_POSITION)
        }
    }

    fun getDataList(): List<ThemeData> {
        val data = mutableListOf<ThemeData>()
        // Returns a copy, so callers cannot change mData without the adapter sending
        // notifications.
        data.addAll(mData)
        return data
    }

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    fun getActivity(): Activity {
        return activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 6 matches the view type that getItemViewType returns for advertisement entries.
        return if (viewType == 6) {
            val binding = RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context))
            ThemeAdViewHolder(binding)
        } else {
            val binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context))
            ThemeViewHolder(binding)
        }
    }

    override fun getItemCount() = mData.size

    override fun getItemViewType(position: Int): Int {
        return if (mData[position].advertisement != null) 6 else 5
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        if (holder is ThemeViewHolder) {
            // Only position 0 can show the new badge, and only while the stored flag is true; the
            // flag reads as true when it is unset.
            val isNew = position == 0 && MmkvStore.getBoolean(
                StringDecoder.decode(""), true
            )
            if (isNew) {
                NotificationBadge.showAnimation(holder.binding.lottieNew)
            } else {
                hide(holder.binding.lottieNew)
            }

            hide(holder.binding.placeholderView)
            show(holder.binding.ivCover)
            holder.adWorker?.destroy()
            Glide.with(holder.itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(CommonUtil.getPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions().encodeQuality(80))
                .into(holder.binding.ivCover)

            holder.binding.root.setOnClickListener {
                // position is captured at bind time, which is why inserting or removing an ad
                // rebinds the shifted range.
                listener?.invoke(data, position)
            }
        } else if (holder is ThemeAdViewHolder) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(holder.binding.flContainer)
            adWorkerParams.setCusStyleRenderFactory { _, context, group, _ ->
                return@setCusStyleRenderFactory ThemeListAdStyle(context, group)
            }
            val adWorker = data.adWorker
            // The ad is shown only if it has finished loading, AdUtils allows ads and the activity
            // is still alive; otherwise the container stays empty.
            if (adWorker != null && adWorker.isReady) {
                val activity = getActivity()
                if (AdUtils.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                    adWorker.show(activity, adWorkerParams)
                }
            }
        }
    }

    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    private fun handleThemeTag(tag: String): String {
        // Returns the text before the first separator, or an empty string if anything throws.
        return try {
            tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
            ""
        }
    }
}
