/*
 * Unlock dialog activity, reached through an ARouter route, that runs a countdown via
 * NewUserUnlockViewModel and logs events to EventTracker. initView logs the show event, turns the
 * guide feature off and wires both buttons. initData then observes the view model's LiveData and
 * starts the countdown, whose callbacks update the binding.
 */
package com.quavafen.callmodule.guide.unlock

import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.ext.gone
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserUnlockBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.EventTracker

/**
 * 限时新用户解锁弹框
 */
@Route(path = "/guide/NewUserUnlockActivity")
class NewUserUnlockActivity : AbstractActivity<ActivityNewUserUnlockBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_STATE = 0

    }

    /**
     * The ViewModel is scoped to this activity, created lazily on first access and kept across
     * configuration changes.
     */
    private val viewModel by viewModels<NewUserUnlockViewModel>()

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserUnlockBinding {
        return ActivityNewUserUnlockBinding.inflate(inflater)
    }

    override fun initView() {
        EventTracker.trackShow(StringDecoder.decode(""))

        // Called with false each time the view is set up, before any observer or countdown starts.
        GuideManager.setFeatureEnabled(false);
        setWindow()
        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
    }

    /**
     * Clears the decor view's padding and sets MATCH_PARENT width and height on the window's
     * attributes object.
     */
    private fun setWindow() {
        val window: Window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
        // Both observers follow this activity's lifecycle, so they stop getting updates once it is
        // destroyed.
        viewModel.getLoading().observe(this, UnlockStateObserver.instance)
        viewModel.getUnlocked().observe(this, UnlockSuccessObserver(this))
        // The first callback writes the value it receives between two decoded strings into
        // tvCountDown. The second hides the countdown layout and shows resultView.
        viewModel.startCountDown({
            StringDecoder.decode("") + it
            binding.tvCountDown.text = "${StringDecoder.decode("")}$it${StringDecoder.decode("")}"
        }, {
            binding.countDownLayout.gone()
            binding.resultView.show(StringDecoder.decode(""))
            StringDecoder.decode("")
        })
    }

    /**
     * 拦截返回键
     */
    override fun onBackPressed() {

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch. Both buttons cancel the countdown;
        // only their tracking arguments differ.
        when (v?.id) {
            R.id.tv_count_down -> {
                EventTracker.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                viewModel.cancelCountDown()
            }

            R.id.tv_cancel -> {
                EventTracker.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                viewModel.cancelCountDown()
            }
        }
    }


}
