/*
 * Shows a preview screen after a theme has been set. initView reads the theme data and source from
 * the intent and logs an event. When theme data is present, it also adds a VideoPlayerView under a
 * loading view, which the player's load-complete callback hides. The first onResume starts
 * playback with that theme data, and later calls resume it; onPause pauses the player and
 * onDestroy releases it. Both buttons log an event and finish with RESULT_OK, while system back
 * does nothing.
 */
package com.quavafen.callmodule.ui.activity

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import androidx.core.content.IntentCompat
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppHelper
import unnamed.EventTracker

class SettingSuccessPreviewActivity: AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    /**
     * Stays null when the intent lacks this extra; then no player is created and onResume has
     * nothing to start.
     */
    private var currentThemeData: ThemeData? = null//当前来电秀信息
    private var playerView: VideoPlayerView? = null
    private var fromSource = ""//来源
    /**
     * Separates the first onResume, which starts playback from the beginning, from later ones,
     * which only resume the paused player.
     */
    private var isFirst = true//第一次进入

    companion object{

        @JvmField
        val PARAMS_CURRENT_THEME_DATA = StringDecoder.decode("")//当前主题数据
        @JvmField
        val PARAMS_FROM_SOURCE = StringDecoder.decode("")//来源
    }

    override fun initData() {

    }

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        val viewBinding = ActivitySettingSuccessPreviewBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return viewBinding
    }

    override fun initView() {
        AppHelper.setStatusBarLightMode(this, false)

        intent?.let {
            currentThemeData = IntentCompat.getParcelableExtra(it, PARAMS_CURRENT_THEME_DATA, ThemeData::class.java)
            // A missing source becomes an empty string, so every tracking call below receives a
            // non-null value.
            fromSource = it.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        }
        EventTracker.track(
            StringDecoder.decode(""),fromSource, StringDecoder.decode("")
        )
        binding.tvAppName.setText(AppUtils.getAppName())
        // The player exists only when theme data arrived; otherwise playerView stays null and each
        // later safe call on it does nothing.
        currentThemeData?.let {
            binding.loadingView.show(StringDecoder.decode(""))
            playerView = VideoPlayerView(this)
            binding.videoContainer.addView(playerView)
            playerView?.apply {
                // Hides the loading view shown at the start of this block once the video reports
                // that loading has finished.
                setLoadCompleteListener {
                    this@SettingSuccessPreviewActivity.binding.loadingView.hide()
                }
            }
        }

        binding.closeButton.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),fromSource, StringDecoder.decode("")
            )
            closeActivity()
        }
        binding.confirmButton.setOnClickListener{
            EventTracker.track(
                StringDecoder.decode(""),fromSource, StringDecoder.decode("")
            )
            closeActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        if(isFirst){
            isFirst = false
            // If the theme data is null, playback never starts, even though isFirst is already
            // cleared.
            currentThemeData?.run {
                playerView?.start(this)//播放
            }
        }
        else playerView?.onResume()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    override fun onPause() {
        super.onPause()
        playerView?.pause()
        for (i in 0 until 10) {
        }
    }


    /**
     * super is not called, so system back never finishes this screen; only the two buttons close
     * it.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun closeActivity(){

        // Returns RESULT_OK with no data, so the caller learns only that the screen was closed
        // through a button.
        setResult(Activity.RESULT_OK, null)
        finish()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    override fun onDestroy() {
        // Releases the player before the activity's own teardown runs.
        playerView?.release()
        super.onDestroy()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
