/*
 * Hosts the back-press ad in a full-width window pinned to the top, with touches outside it
 * passing through. initData hands the ad container and a finish callback to BackPressAdViewModel.
 * It also subscribes to an EventBus event that finishes the page through BackPressFinishObserver,
 * so the page closes on a fallback or on that event.
 */
package com.quavafen.callshow.main.ad

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AppHelper

/**
 * 后退广告流程承载页面。
 */
class BackPressFlowAdActivity : AbstractActivity<ActivityBackPressFlowAdBinding>() {

    /**
     * Scoped to this activity and kept across recreation, which is why the view model ties worker
     * cleanup to each activity instance.
     */
    private val viewModel: BackPressAdViewModel by viewModels()

    public override fun getBinding(inflater: LayoutInflater) = ActivityBackPressFlowAdBinding.inflate(inflater)

    override fun initView() {
        AppHelper.setStatusBarLightMode(this, false)
        window.apply {
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Wrap-content height makes the window only as tall as the ad content.
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
                // Reassigned so that the window applies the edited parameters.
                window.attributes = this
            }
            // Outside its own bounds this window does not capture touches, so they go to windows
            // behind it.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    override fun initData() {
        viewModel.loadBackPressFlowAd(this, binding.adContainer) {
            finish()
        }
        EventBus.observe(StringDecoder.decode(""), this, BackPressFinishObserver(this))
    }

    companion object {
        const val defaultCode = 0
    }
}
