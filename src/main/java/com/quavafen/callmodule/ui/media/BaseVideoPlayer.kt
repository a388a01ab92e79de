/*
 * Abstract base for video player backends. Subclasses implement playback control, surface binding
 * and state queries. The base keeps the source path, a pause flag, a can-play flag, and one
 * listener of each kind: completion, preparation, size change, and buffering or rendering. Each
 * setter replaces the stored listener, so only the latest listener of each kind is kept.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

//播放器抽象类
abstract class BaseVideoPlayer {
    protected var bCanPlay = false
    protected var mVideoSource = ""
    /**
     * All listeners start as null and stay null until set, so subclasses have to null-check them
     * before calling.
     */
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    protected var bPause = false // 是否暂停播放
    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    abstract fun canPlay(): Boolean

    abstract fun isPlaying(): Boolean

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun setVolume(volumeL: Float, volumeR: Float)

    abstract fun reset()

    abstract fun release()

    abstract fun playVideo()

    abstract fun stopVideo()

    abstract fun pause()

    abstract fun resume()

    /**
     * Only records the path; it is open so subclasses can add their own loading on top.
     */
    open fun setVideoSource(videoPath: String) {
        mVideoSource = videoPath
    }

    abstract fun setDisplay(sh: SurfaceHolder)

    abstract fun setSurface(surface: Surface?)

    interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    interface OnVideoStateListener {
        fun onBufferingStart()

        fun onBufferingEnd()

        fun onRenderingStart()
    }
}
