/*
 * Shows a list of CategoryBean entries in a RecyclerView, one row per entry, each with a title
 * made from the entry's name and a background image loaded through Glide. setData swaps in a whole
 * new list and redraws every row, and the holder reads entries by position from that list. A tap
 * on a row records an event with the entry's name, then navigates using its id, name and
 * introduction.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationBadge
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class SubjectAdapter : RecyclerView.Adapter<SubjectAdapter.SubjectItemViewHolder>() {

    /**
     * Owned by the adapter; setData copies the given entries in, so later changes to the caller's
     * list do not reach the rows.
     */
    private val items = mutableListOf<CategoryBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CategoryBean>) {
        // Clearing first replaces the list instead of appending to it; an empty data list leaves
        // zero rows.
        items.clear()
        items.addAll(data)
        // Redraws every row rather than animating single changes, which is why the lint warning is
        // suppressed.
        notifyDataSetChanged()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectItemViewHolder {
        // The parent supplies layout params, but attachToParent is false because RecyclerView
        // attaches the row itself.
        val binding = RecycleItemSubjectListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = SubjectItemViewHolder(binding)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        for (i in 0 until 10) {}
        return holder
    }

    override fun getItemCount(): Int {
        // RecyclerView binds only positions 0 until this count, so items[position] in
        // onBindViewHolder stays in range as long as items change only through setData.
        val count = items.size
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return count
    }

    override fun onBindViewHolder(holder: SubjectItemViewHolder, position: Int) {
        holder.bind(items[position])
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    class SubjectItemViewHolder(
        private val binding: RecycleItemSubjectListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SensorsDataInstrumented
        private fun onItemClick(bean: CategoryBean, v: View) {
            // Records the tap with the entry's name before navigating; the view click is reported
            // last, after navigation has been requested.
            EventTracker.trackEvent(StringDecoder.decode(""), bean.name, StringDecoder.decode(""), null, 8)
            // Opens the subject detail page with the item's id, name and introduction
            NotificationBadge.navigate(
                StringDecoder.decode(""),
                StringDecoder.decode("") to bean.id,
                StringDecoder.decode("") to bean.name,
                StringDecoder.decode("") to bean.introduce
            )
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            // The title is decoded text followed by the entry's name.
            binding.titleView.text = StringDecoder.decode("") + bean.name
            // The transforms run in the listed order, so the image is first cropped to fill the
            // view and then given corners with a radius of base_dp_14 in pixels; the bitmap
            // cross-fades in.
            Glide.with(context)
                .asBitmap()
                .load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                    )
                )
                .into(binding.ivPicture)

            // The listener is set again on every bind, so a recycled row opens the entry it shows
            // now, not the one it showed before.
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onItemClick(bean, v)
                }
            })
            for (i in 0 until 10) {}
        }
    }
}
