package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import org.json.JSONObject
import unnamed.AdUtils
import unnamed.AppSettings

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var videoPlayerView: VideoPlayerView
    private var preVideoPosition = 0
    private var preVideoTime: Long = 0
    private var mSetShowAdWorker: AdWorker? = null
    private var seeThemeList: MutableList<ThemeData> = ArrayList()

    /**
     * 设置展示广告
     */
    private fun showSetShowAd(typeId: Int) {
        mSetShowAdWorker?.destroy()
        if (AdUtils.attachedContext(this) == null) {
            return
        }
        if (!AdUtils.isEnabled()) {
            isFirstSetCallShow();
            return
        }
        startSetShowAnim(typeId)
        adViewModel.loadSetShowAd(requireActivity(), typeId, {
            videoPlayerView.setIsMute(true)
        }, {
            viewSettingShowAdFinish(typeId)
        })
    }

    private fun viewSettingShowAdFinish(type: Int) {
        when (type) {
            3 -> isFirstSetCallShow()
            4 -> setCallShowFromType(4)
        }
    }

    private fun showVoiceTip() {
        if (VideoItemView.isMute()) {
            showView(binding.tvVoiceTip)
            binding.tvVoiceTip.setText(StringDecoder.decode(""));
            //5秒过后隐藏控件
            binding.tvVoiceTip.animate().alpha(0f).setDuration(5000).withEndAction {
                hideView(binding.tvVoiceTip)
            }
        }else{
            //获取设备的音量
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager//AudioManager 对象
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if(currentVolume>0){
                return
            }
            showView(binding.tvVoiceTip)
            binding.tvVoiceTip.setText(StringDecoder.decode(""));
            //5秒过后隐藏控件
            binding.tvVoiceTip.animate().alpha(0f).setDuration(5000).withEndAction {
                hideView(binding.tvVoiceTip)
            }
        }
    }

    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.setPlayerNoVisible(true)
    }

    private fun startSetShowAnim(typeId: Int) {
        if (AdUtils.attachedContext(this) == null) {
            return
        }

        binding.lottieSetShow.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieSetShow.setAnimation(StringDecoder.decode(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.viewSetShowMask.visibility = View.VISIBLE
        // Swallow clicks on the overlay while the animation plays
        binding.viewSetShowMask.setOnClickListener {}
        when(typeId){
            3 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            4 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            5 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            6 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            7 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
        }
        binding.lottieSetShow.oOOO000o()
        binding.lottieSetShow.o0oOo0o(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.viewSetShowMask.visibility = View.GONE
                }
            }
        })
    }

    private fun stopSetShowAnim() {
        if (binding.lottieSetShow.visibility == View.VISIBLE) {
            binding.lottieSetShow.ooO00O0O()
            binding.viewSetShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun startVideoTrack(isStart: Boolean) {
        val isOpen = !(AppSettings.isCinemaFlag || AppSettings.isCachedFlag)
        if (!isOpen) {
            return
        }
        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (isStart) {
                preVideoTime = System.currentTimeMillis();

            } else {
                val themeData = viewModel.getThemeList()[preVideoPosition]
                val watchTime = AdUtils.normalizeTime(System.currentTimeMillis()) - AdUtils.normalizeTime(preVideoTime)
                if (!seeThemeList.contains(themeData)) {
                    seeThemeList.add(themeData)

                    val name = themeData.title  //视频名称
                    val id = themeData.id    //视频id
                    val totalTime = AdUtils.normalizeTime(VideoItemView.getDuration())   //总时长
                    val ratio = watchTime.toDouble() / AdUtils.normalizeTime(VideoItemView.getDuration())   //观看时长占比
                    val isMute = VideoItemView.isMute()  //是否静音

                    try {
                        val properties = JSONObject()
                        properties.put("csource_label", name) //视频名称
                        properties.put("csource_id", id) //视频id
                        properties.put("csource_wtime", watchTime) //观看时长
                        properties.put("csource_ttime", totalTime) //总时长
                        properties.put("csource_favour", ratio) //真实观看时长占比
                        properties.put("csource_volume", isMute) //视频是否静音

                        SensorsDataAPI.sharedInstance().track("csource_browse", properties)
                    }catch (e:Exception){
                        // Tracking failures are ignored
                    }
                    viewModel.reportBrowse(
                        watchTime,
                        AdUtils.normalizeTime(VideoItemView.getDuration()),
                        themeData.id,
                        themeData.title
                    )
                }
                preVideoTime = System.currentTimeMillis();
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
