/*
 * Gives BaseFeedRender the layout and the views for drawing a native ad in the theme grid slot.
 * Each getter looks up a child by id inside mAdContainer, which the base class holds. The result
 * is nullable, so a missing view comes back as null and is not an error here.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * Look of a native ad in the theme grid's ad slot.
 */
class ThemeListAdStyle(context: Context, parent: ViewGroup) : BaseFeedRender(context, parent) {

    /**
     * Every id looked up below must exist in this layout; findViewById returns null for any id it
     * lacks.
     */
    override fun getAdContainerLayout(): Int = R.layout.layout_theme_list_ad_style

    override fun getIconIV(): ImageView? = mAdContainer.findViewById(R.id.ad_icon)

    override fun getCloseBtn(): View? = mAdContainer.findViewById(R.id.ad_close)

    override fun getAdTagIV(): ImageView? = mAdContainer.findViewById(R.id.ad_tag)

    override fun getAdTitleTV(): TextView? = mAdContainer.findViewById(R.id.ad_title)

    override fun getDesTV(): TextView? = mAdContainer.findViewById(R.id.ad_desc)

    override fun getBannerContainer(): ViewGroup? = mAdContainer.findViewById(R.id.ad_banner_container)

    override fun getBannerIV(): ImageView? = mAdContainer.findViewById(R.id.ad_banner)

    override fun getBtnTV(): TextView? = mAdContainer.findViewById(R.id.ad_btn)

    /**
     * The whole container is returned as the click target, not only the button text view.
     */
    override fun getClickView(): View = mAdContainer

    override fun initBannerRender() {
        // no banner render: the ad's first image is shown in getBannerIV()
    }
}
