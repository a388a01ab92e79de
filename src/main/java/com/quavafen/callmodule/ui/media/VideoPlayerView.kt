/*
 * Plays the video of a ThemeData on a TextureView and reports playback state to registered
 * listeners. init creates an IjkVideoPlayer and connects it to the view: size changes go to the
 * texture view, the prepared callback runs the load-complete Runnable, and buffering and rendering
 * events go to every OnVideoStateListener along with the current position. The TextureView's
 * SurfaceTexture is wrapped in a Surface and given to the player when it becomes available, and is
 * cleared when it is destroyed. Each start resets the player and reattaches that Surface on an IO
 * coroutine before setting a proxied URL from VideoCacheHelper. The isPause and isUserPause flags
 * control pausing, and audio focus is requested before playback and on resume, then abandoned on
 * release.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.max

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Buffering and rendering callbacks carry the position recorded by start(data, position).
     * onUserPause comes only from pause() and onUserResume only from onResume(), and each fires
     * only when the play state actually changes.
     */
    interface OnVideoStateListener {
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onRenderingStart(position: Int)
        fun onUserPause()
        fun onUserResume()
    }

    /**
     * Assigned in init; every playback method goes through it.
     */
    private lateinit var player: BaseVideoPlayer
    /**
     * Set by both pause overloads and cleared by onResume. The prepared callback checks it, so a
     * video that finishes preparing after a pause request is paused again at once.
     */
    private var isPause = false
    /**
     * While true, pause() and onResume() return early. Only pause(Boolean) and onResume(Boolean)
     * change it.
     */
    private var isUserPause = false
    /**
     * Run both when the player reports prepared and when setting or starting the source throws, so
     * a waiting caller hears back on either outcome.
     */
    private var loadCompleteListener: Runnable? = null
    /**
     * The ThemeData from the last start call. The isPlaying checks test isInitialized so they
     * return false before any start.
     */
    private lateinit var data: ThemeData
    private lateinit var mPlayBtnAnimator: ObjectAnimator

    //记录当前是第几个播放的
    private var position = 0

    interface OnVideoPrepared {
        fun onPrepared()
    }

    private lateinit var onVideoPrepared: OnVideoPrepared

    // 用于监听视频播放状态的监听器列表
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()

    /**
     * Stays null until the SurfaceTexture is available. A start before that passes null, and the
     * later onSurfaceTextureAvailable attaches the real Surface.
     */
    private var mSurface: Surface? = null
    override fun init(context: Context, attrs: AttributeSet?) {
        // 使用IjkPlayer播放器
        player = IjkVideoPlayer(context)
        // 初始化播放按钮动画器
        initPlayBtnAnimator()
        // 设置视频尺寸变化监听器
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(mVideoWidth: Int, mVideoHeight: Int) {
                // Passes the video's pixel size on to the texture view's own handler.
                binding.videoTexture.onVideoSizeChanged(mVideoWidth, mVideoHeight)
            }
        })

        // 设置TextureView的SurfaceTextureListener
        binding.videoTexture.surfaceTextureListener = surfaceTextureListener

        // 设置视频准备监听器
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {

                // Runs before the pause check, so the listener fires even when the video is paused
                // right away.
                onLoadCompleteListener()

                if (isPause) {
                    pause()
                }
            }
        })

        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                for (listener in mOnVideoStateListeners) {
                    listener.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                for (listener in mOnVideoStateListeners) {
                    listener.onBufferingEnd(position)
                }
            }

            override fun onRenderingStart() {
                for (listener in mOnVideoStateListeners) {
                    listener.onRenderingStart(position)
                }
            }
        })
    }

    /**
     * The getter builds a new listener object on each read; init reads it once.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int, height: Int
            ) {
                // If wrapping or attaching fails, the exception is printed and the player keeps no
                // surface.
                try {
                    // 设置播放器的Surface
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int,
                height: Int
            ) {
                // 当Surface大小改变时调用
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // 当Surface销毁时调用
                // 将播放器的Surface设置为null
                player.setSurface(null)
                // Returning true lets the TextureView release the SurfaceTexture itself. mSurface
                // still holds the old wrapper.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // 当Surface更新时调用
            }
        }

    /**
     * Three property holders on the play button: the first two go 4 → 0.8 → 1, so the button
     * shrinks from four times its size, dips a little and settles; the third goes 0 → 1. The whole
     * run takes 150 ms with accelerating timing.
     */
    private fun initPlayBtnAnimator() {
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.playButton,
            // 将播放按钮的缩放动画配置为400%到80%到100%
            PropertyValuesHolder.ofFloat(
                StringDecoder.decode(""),
                4f,
                0.8f,
                1f
            ),
            // 将播放按钮的缩放动画配置为400%到80%到100%
            PropertyValuesHolder.ofFloat(
                StringDecoder.decode(""),
                4f,
                0.8f,
                1f
            ),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f)
        )
        mPlayBtnAnimator.duration = 150L
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    /**
     * 设置视频加载完成监听器
     */
    fun setLoadCompleteListener(preparedListener: Runnable) {
        this.loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        this.loadCompleteListener = preparedListener
    }

    /**
     * 通知刷新暂停
     */
    private fun notifyPause() {
        for (listener in mOnVideoStateListeners) {
            listener.onUserPause()
        }
    }

    /**
     * 通知刷新继续播放
     */
    private fun notifyResume() {
        for (listener in mOnVideoStateListeners) {
            listener.onUserResume()
        }
    }

    /**
     * 视频加载完成监听器
     */
    private fun onLoadCompleteListener() {
        // Does nothing when no Runnable has been set.
        if (loadCompleteListener != null) {
            loadCompleteListener!!.run()
        }
    }

    /**
     * 添加视频状态监听器
     *
     * @param listener 视频状态监听器
     */
    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        // The list allows duplicates, so adding the same listener twice gives two callbacks per
        // event, and remove drops only the first copy.
        mOnVideoStateListeners.add(listener)
    }

    /**
     * 移除视频状态监听器
     *
     * @param listener 要移除的监听器
     */
    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    /**
     * 清空所有视频状态监听器
     */
    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * 开始播放视频
     *
     * @param data 视频数据
     */
    fun start(data: ThemeData) {
        // data is stored before the empty check, so an empty URL still changes which ThemeData
        // isPlaying(themeData) compares against.
        this.data = data
        var videoUrl = data.videoUrl
        // TextUtils.isEmpty treats both null and "" as no video.
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }

        //请求播放之前框框音乐
        requestAudioFocus()
        // The proxy lookup, reset and source setup run on an IO thread. Because the scope is
        // GlobalScope, it is not cancelled with this view.
        GlobalScope.launch(Dispatchers.IO) {
            // Replaces the original URL with the cache proxy URL before it reaches the player.
            videoUrl = VideoCacheHelper.getProxyUrl(videoUrl)
            player.reset()
            //设置SurFace
            player.setSurface(mSurface)
            // The volume follows the shared VideoItemView.isMute flag each time playback starts.
            setIsMute(VideoItemView.isMute)
            try {
                //设置播放源并播放
                player.setVideoSource(videoUrl)
                player.playVideo()
                //重置播放按钮
                binding.playButton.post { binding.playButton.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                // Reports completion on failure so callers waiting for load don't wait forever.
                onLoadCompleteListener()
            }
        }
    }

    /**
     * 开始播放视频
     *
     * @param data 视频数据
     */
    fun start(data: ThemeData, position: Int) {
        // Unlike the one-argument start, this also records the position passed to state listeners.
        // The URL here is a non-null String.
        this.data = data
        this.position = position
        val videoUrl: String = data.videoUrl
        if (videoUrl.isEmpty()) {
            return
        }

        //请求播放之前框框音乐
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.IO) {
            val proxyUrl = VideoCacheHelper.getProxyUrl(videoUrl)
            player.reset()
            //设置SurFace
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                //设置播放源并播放
                player.setVideoSource(proxyUrl)
                player.playVideo()
                //重置播放按钮
                binding.playButton.post { binding.playButton.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * 重置视频播放器
     */
    fun reset() {
        // 重置播放器状态
        player.reset()
        // 设置播放器的Surface
        player.setSurface(mSurface)
    }

    /**
     * Asks for full, lasting focus on the music stream using the shared AudioFocusListener object;
     * release abandons focus with that same object.
     */
    private fun requestAudioFocus() {
        (Utils.getApp()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(
            AudioFocusListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * 是否正在播放
     *
     * @return 是否正在播放
     */
    val isPlaying: Boolean
        get() {
            if (!::data.isInitialized) {
                return false
            }
            return player.isPlaying()
        }

    /**
     * 判断当前传入视频是否正在播放
     *
     * @param themeData 视频数据
     * @return 是否正在播放
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        if (!::data.isInitialized) {
            return false
        }
        // Uses ThemeData equality, so only the ThemeData last passed to start can report playing.
        return if (themeData == data) {
            player.isPlaying()
        } else false
    }

    /**
     * 获取视频时长
     *
     * @return 视频时长
     */
    val duration: Long
        get() = player.getDuration()

    /**
     * Sets both channels together: 0 when muted, full volume otherwise.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            // 如果设置为静音，则将音量设置为0
            player.setVolume(0F, 0F)
        } else {
            // 否则将音量设置为最大值（1.0，1.0）
            player.setVolume(1F, 1F)
        }
    }

    /**
     * 释放视频播放器资源
     */
    fun release() {
        //释放播放器
        player.release()
        //放弃音频焦点
        (Utils.getApp()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(
            AudioFocusListener
        )
    }

    /**
     * 强制暂停视频播放器
     */
    fun forcePause() {
        // Pauses the player directly, with no flag changes, no listener notice and no play button.
        player.pause()
    }

    /**
     * 暂停
     */
    fun pause() {
        // A user pause takes priority, so a plain pause changes nothing while one is active.
        if (isUserPause) {
            return
        }
        isPause = true
        // Listeners hear onUserPause only if the player was really playing, so a second pause()
        // sends nothing.
        if (player.isPlaying()) {
            // 如果当前正在播放，则通知暂停并暂停
            notifyPause()
            player.pause()
        }
    }

    /**
     * 暂停
     *
     * @param isUserPause 是否用户暂停
     */
    fun pause(isUserPause: Boolean) {
        // Passing true makes later pause() and onResume() calls return early until onResume(true).
        // This path shows and animates the play button but does not notify listeners.
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.playButton.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * 恢复
     */
    fun onResume() {
        // Keeps a user pause in place; only onResume(true) lifts it.
        if (isUserPause) {
            return
        }
        isPause = false
        // Skips everything if the player is already playing, so repeated calls don't re-request
        // focus.
        if (!player.isPlaying()) {
            // 如果当前没有在播放，则通知恢复并继续播放
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            // Focus is requested again because it may have been lost while paused.
            requestAudioFocus()
            binding.playButton.visibility = View.GONE
        }
    }

    /**
     * 恢复
     *
     * @param isCancelUserPause 是否取消用户暂停
     */
    fun onResume(isCancelUserPause: Boolean) {
        //如果取消用户暂停
        isUserPause = !isCancelUserPause
        // onResume(true) clears isUserPause so the resume goes ahead; onResume(false) sets it, so
        // the call returns at once and later plain resumes are blocked.
        onResume()
    }

    /**
     * Scales the texture so the video fills the view and the overflow is cropped. For a 1080×1920
     * view and a 1920×1080 video: xScale = 0.5625, yScale ≈ 1.778, max ≈ 1.778. That gives scale
     * factors ≈ 3.16 on x and 1 on y about the center, which brings back the 16:9 shape at full
     * height.
     */
    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        val textureWidth = binding.videoTexture.width
        val textureHeight = binding.videoTexture.height
        val px = textureWidth / 2
        val py = textureHeight / 2
        val matrix = Matrix()
        //x轴的缩放比例 把宽拉开和高拉开的比例 ，x轴，y轴选最大
        val xScale = textureWidth * 1.0f / mVideoWidth
        val yScale = textureHeight * 1.0f / mVideoHeight
        val max = max(xScale, yScale)
        matrix.setScale(
            (max / xScale).toFloat(), (max / yScale).toFloat(),
            px.toFloat(), py.toFloat()
        )
        binding.videoTexture.setTransform(matrix)
    }

    override fun initBinding() {
        super.initBinding()
        // Creates the binding with no parent and without attaching it.
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun getLayoutId(): Int =
        R.layout.view_video_player

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
