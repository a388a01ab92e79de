/*
 * Maps the views of layout_ringtone_list_ad onto the slots BaseFeedRender asks for when rendering
 * a feed ad. Each getter looks up its view by id in mAdContainer. The icon, banner image and
 * button slots return null, so this layout supplies none of them. The view with id iv_icon is used
 * as the banner container and handed to AdvancedBannerRender, and the whole container is the click
 * target.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * findViewById returns null when an id is absent from the container, so the nullable getters can
 * still yield null even where an id is given.
 */
class RingtoneFeedRender(context: Context, adContainer: ViewGroup) : BaseFeedRender(context, adContainer) {
    override fun getIconIV(): ImageView? {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return null
    }

    override fun getCloseBtn(): View? {
        val view = mAdContainer.findViewById<View>(R.id.iv_close)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun getAdTagIV(): ImageView? {
        val view = mAdContainer.findViewById<ImageView>(R.id.iv_sign)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return view
    }

    override fun getAdTitleTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_title)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun getDesTV(): TextView? {
        val view = mAdContainer.findViewById<TextView>(R.id.tv_desc)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return view
    }

    override fun getBannerContainer(): ViewGroup? {
        // Despite its id, iv_icon is taken as a ViewGroup that hosts the banner render rather than
        // an icon image, which is why getIconIV returns null.
        val group = mAdContainer.findViewById<ViewGroup>(R.id.iv_icon)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return group
    }

    override fun getBannerIV(): ImageView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    override fun getBtnTV(): TextView? {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }

    /**
     * The whole ad container, not a single child view, receives clicks.
     */
    override fun getClickView(): View {
        val container = mAdContainer
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return container
    }

    override fun initBannerRender() {
        // The container comes from getBannerContainer, so if that returns null, the null reaches
        // AdvancedBannerRender unchanged.
        val iconContainer = getBannerContainer()
        setBannerRender(AdvancedBannerRender(iconContainer))
    }

    override fun getAdContainerLayout(): Int {
        val layout = R.layout.layout_ringtone_list_ad
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return layout
    }
}
