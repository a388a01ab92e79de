/*
 * Binds each ThemeData into a row of a recommendation dialog. The row's cover image is loaded with
 * Glide, and a type marker is shown when the item is new. Taps on either the image or the OK
 * button go to the same RecommendDialogClick.enter callback. Rows whose item is null are left
 * unbound.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.CommonUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.bumptech.glide.Glide

/**
 * The incoming list is copied into a mutable list for the base adapter. The single clickEvent is
 * shared by every row.
 */
class OldUserCallShowRecommendAdapter(data: List<ThemeData>, private val clickEvent: RecommendDialogClick) :
    BaseQuickAdapter<ThemeData?, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data.toMutableList()) {
    /**
     * These two fields are reassigned on every convert call, so they always refer to the views of
     * the row bound most recently.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button

    protected override fun convert(helper: BaseViewHolder, item: ThemeData?) {
        helper?.let {
            val ivType = it.getView<ImageView>(com.quavafen.callmodule.R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = it.getView<View>(com.quavafen.callmodule.R.id.iv_dialog_old_user_call_show_recommend_content) as ImageView
            btnOk = it.getView<View>(com.quavafen.callmodule.R.id.btn_dialog_old_user_call_show_recommend_ok) as Button
            item?.let {
                // Loads coverUrl as a bitmap scaled to fit, showing the common placeholder until
                // it arrives, caching in every disk-cache form, and cross-fading it in.
                Glide.with(ivContent.context)
                    .asBitmap()
                    .load(it.coverUrl)
                    .fitCenter()
                    .placeholder(CommonUtil.getDefaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(ivContent)
                // The type marker is only made visible here; this method never hides it for items
                // that are not new.
                if (it.isNew) {
                    ivType.visibility = View.VISIBLE
                }

                // Both click targets run enter first and then report the tapped view to Sensors
                // Data click tracking.
                ivContent.setOnClickListener { v ->
                    clickEvent.enter()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

                btnOk.setOnClickListener { v ->
                    clickEvent.enter()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}
