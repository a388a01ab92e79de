/*
 * Binds each Banner to an image, a badge and a tap that routes to another screen. The image loads
 * from item.bg, and item.badge decides whether the badge view is shown. Tapping the root opens an
 * ARouter route with an int extra of 1 for type 0 and 2 for any other type. It then records a
 * tracking event whose second text also depends on whether the type is 0.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import callshow.common.util.PreferenceHelper
import com.obraren.tool.image.api.load

class MainBannerAdapter(list: List<Banner>) : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: Banner) {
        if(helper != null && item != null){
            // 展示的图片
            helper.getView<ImageView>(R.id.item_iv_banner).load {
                source(item.bg)
            }
            // 角标
            helper.getView<View>(R.id.item_iv_badge).apply {
                // Both branches set visibility explicitly because a recycled row keeps the badge
                // state of the banner it showed before.
                if(item.badge){
                    showView(this)
                }else{
                    hideView(this)
                }
            }
            // 点击设置
            helper.getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
                // 跳转
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2)
                        .navigation()
                // The event is recorded after the navigation call, on every tap.
                PreferenceHelper.trackEvent(StringDecoder.decode(""),
                        StringDecoder.decode(if ((item.type == 0)) "" else "")
                )
            }
        }
    }

}
