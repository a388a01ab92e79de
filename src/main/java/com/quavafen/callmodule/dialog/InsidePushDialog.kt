/*
 * Shows an in-app push banner as an activity reached through an ARouter route, with its look
 * chosen by the autowired style value. initView injects style first, then shapes the window into a
 * full-width banner at the top of the screen and fills the icon and text for style 1 or the other
 * style. The banner closes in three ways: the close button, a tap on the banner (which also posts
 * an EventBus message), or a timer started in onResume. Each way logs an event named after the
 * page for the current style.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdUtils
import unnamed.EventTracker

@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ViewBinding>() {

    @Autowired
    @JvmField
    var style: Int = -1

    override fun finish() {
        super.finish()
        // No enter animation is given, and the exit uses pull_out.
        overridePendingTransition(0, R.anim.pull_out)
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding? {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initView() {
        // This must come before any read of style, because the branch below and getPageName both
        // depend on it.
        ARouter.getInstance().inject(this)
        window.let {
            // Adds 13dp at each side and 24dp at the top around the content.
            it.decorView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.base_dp_13),
                resources.getDimensionPixelOffset(R.dimen.base_dp_24),
                resources.getDimensionPixelOffset(R.dimen.base_dp_13),
                0)
            it.attributes = it.attributes.apply {
                this.width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
                this.gravity = Gravity.TOP
            }
            // FLAG_NOT_TOUCH_MODAL sends touches outside the banner to the windows behind it, so
            // the screen underneath stays usable.
            it.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }

        (binding as ActivityDialogInsidePushBinding).close.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), getPageName(), StringDecoder.decode(""))
            finish()
        }

        EventTracker.trackEvent(StringDecoder.decode(""), getPageName(), StringDecoder.decode(""))

        // Any value other than 1, including the default -1, gets the second style.
        if (style == 1) {
            (binding as ActivityDialogInsidePushBinding).icon.setImageResource(R.mipmap.ic_inside_push_style1)
            (binding as ActivityDialogInsidePushBinding).title.text = StringDecoder.decode("")
            (binding as ActivityDialogInsidePushBinding).content.text = StringDecoder.decode("")
        } else {
            (binding as ActivityDialogInsidePushBinding).icon.setImageResource(R.mipmap.ic_inside_push_style2)
            (binding as ActivityDialogInsidePushBinding).title.text = StringDecoder.decode("")
            (binding as ActivityDialogInsidePushBinding).content.text = StringDecoder.decode("")
        }

        (binding as ActivityDialogInsidePushBinding).root.setOnClickListener {
            EventTracker.trackEvent(StringDecoder.decode(""), getPageName(), StringDecoder.decode(""))
            // A banner tap posts this message before closing.
            EventBus.post(StringDecoder.decode(""), "")
            finish()
        }

    }

    private fun getPageName(): String {
        // Gives the page name logged with every event, based on the same test as the style branch
        // in initView.
        return if (style == 1) StringDecoder.decode("") else StringDecoder.decode("")
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // closes itself after 10 seconds
        lifecycleScope.launch(Dispatchers.IO) {
            AdUtils.delay(10000L)
            EventTracker.trackEvent(StringDecoder.decode(""), getPageName(), StringDecoder.decode(""))
            finish()
        }
    }

    /**
     * With no call to super, the back key does not close the banner.
     */
    override fun onBackPressed() {
    }

}
