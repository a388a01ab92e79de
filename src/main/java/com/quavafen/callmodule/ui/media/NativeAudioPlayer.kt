/*
 * Plays one audio source through a single MediaPlayer, running every player command on a private
 * HandlerThread. Public calls only store arguments and post a message code, and MediaHandler
 * applies it to the player. The normal path is playAudio → PLAY (set data source, prepare
 * asynchronously) → prepared callback sets bCanPlay and posts START → START begins playback.
 * Listener callbacks are moved back to the main thread through ThreadUtils2. The player, the
 * handler thread and the bCanPlay flag are shared between the caller thread and the handler
 * thread.
 */
package com.quavafen.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.ThreadUtils2

class NativeAudioPlayer : BaseAudioPlayer() {

    companion object {
        /** 播放音频消息 */
        private const val PLAY = 0x02

        /** 停止播放 */
        private const val STOP = 0x04

        /** 恢复播放 / 播放开始了 */
        private const val START = 0x08

        /** 暂停播放 */
        private const val PAUSE = 0x10

        /** 释放播放器 */
        private const val RELEASE = 0x20

        /** 重播 */
        private const val REPLAY = 0x40

        /**
         * Clears the player back to idle so it can take a new data source.
         */
        private const val RESET = 0x80
    }

    private var mMediaPlayer : MediaPlayer?                 = null
    private var mOnStartListener : OnStartListener?         = null
    private var mOnCompletedListener : OnCompletedListener? = null
    private var mOnErrorListener : OnErrorListener?         = null

    /** 处理音频播放的消息队列线程 */
    private var mHandlerThread: HandlerThread? = null

    /** 处理音频播放的消息队列消息 */
    private var mHandler: Handler? = null

    /**
     * Runs when prepareAsync finishes; bCanPlay must be set before START is posted, because START
     * ignores the request while it is false.
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener { mp: MediaPlayer? ->
        bCanPlay = true
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * With looping on, REPLAY restarts the track, but the completion listeners are still notified
     * after each pass.
     */
    private val mCompletedListener =
        MediaPlayer.OnCompletionListener { mp: MediaPlayer? ->
            if (bLooping) {
                mHandler?.sendEmptyMessage(REPLAY)
            }

            ThreadUtils2.runOnMainThread(Runnable {
                mOnCompletedListener?.onPlayCompleted()
                mPlayStateListener?.onComplete()
            })
        }

    /**
     * Returning false lets MediaPlayer go on to call the completion listener after an error, so
     * completion handling also runs on failure.
     */
    private val mErrorListener = MediaPlayer.OnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
        ThreadUtils2.runOnMainThread(Runnable {
            mOnErrorListener?.onError(what.toString() + StringDecoder.decode("") + extra)
        })
        false
    }

    /**
     * Any finished seek posts START, so seeking also resumes a paused player.
     */
    private val mOnSeekCompleteListener =
        MediaPlayer.OnSeekCompleteListener { mp: MediaPlayer? -> mHandler?.sendEmptyMessage(START) }

    /**
     * The thread has to be started before its looper is read; MediaHandler force-unwraps that
     * looper.
     */
    init {
        mHandlerThread = HandlerThread(StringDecoder.decode(""))
        mHandlerThread?.start()
        mHandler = MediaHandler(mHandlerThread?.looper)
        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setOnPreparedListener(mPreparedListener)
        mMediaPlayer?.setOnCompletionListener(mCompletedListener)
        mMediaPlayer?.setOnErrorListener(mErrorListener)
        mMediaPlayer?.setOnSeekCompleteListener(mOnSeekCompleteListener)
    }

    /**
     * Empty or null paths are ignored. setDataSource is accepted only while the player is idle, so
     * playing a second source needs reset() first.
     */
    override fun playAudio(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        mAudioSource = path
        mHandler?.sendEmptyMessage(PLAY)
    }

    override fun pause() {
        mHandler?.sendEmptyMessage(PAUSE)
    }

    override fun resume() {
        mHandler?.sendEmptyMessage(START)
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
    }

    override fun stopAudio() {
        mHandler?.sendEmptyMessage(STOP)
    }

    override fun release() {
        mHandler?.sendEmptyMessage(RELEASE)
    }

    /**
     * Unlike the queued commands, this runs directly on the caller's thread, and only once the
     * player has been prepared.
     */
    override fun seekTo(pos : Int) {
        if (mMediaPlayer == null || !canPlay()) return
        try {
            mMediaPlayer?.seekTo(pos)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports false before preparation, after reset or release, and when the player throws.
     */
    override fun isPlaying(): Boolean {
        var isPlaying = false
        if (mMediaPlayer != null && canPlay()) {
            try {
                isPlaying = mMediaPlayer?.isPlaying ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isPlaying
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer?.setVolume(left, right)
    }

    override fun setLooping(looping : Boolean) {
        bLooping = looping
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    /**
     * Returns the remaining time in milliseconds, not the total length: a 30000 ms track at
     * position 12000 gives 18000. Returns 0 after release.
     */
    fun getDurationNoFormat() : Int {
        var duration = 0
        if (mMediaPlayer != null) {
            duration = mMediaPlayer!!.duration - mMediaPlayer!!.currentPosition
        }

        return duration
    }

    fun setOnPrepareListener(mOnPrepareListener : OnStartListener?) {
        mOnStartListener = mOnPrepareListener
    }

    fun setOnCompletedListener(listener : OnCompletedListener?) {
        mOnCompletedListener = listener
    }

    fun setOnErrorListener(mOnErrorListener : OnErrorListener?) {
        this.mOnErrorListener = mOnErrorListener
    }

    fun stop() {
        mHandler?.sendEmptyMessage(STOP)
    }

    /**
     * Each case runs on the handler thread, so player calls here are serialized in the order they
     * were posted.
     */
    inner class MediaHandler(looper : Looper?) : Handler(looper!!) {
        override fun handleMessage(msg : Message) {
            when (msg.what) {
                PLAY -> {
                    mMediaPlayer?.apply {
                        try {
                            setDataSource(mAudioSource)
                            // Completion is reported through mPreparedListener; a failure here is
                            // only printed, and the player is never prepared.
                            prepareAsync()
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                START -> {
                    mMediaPlayer?.let {
                        // Lets resume() before preparation, or after reset, do nothing.
                        if (!canPlay()) return@let
                        it.start()
                        // The duration is read on this thread so the main-thread callback gets a
                        // fixed value.
                        val duration = it.duration
                        ThreadUtils2.runOnMainThread(Runnable {
                            mOnStartListener?.onStart(duration)
                            mPlayStateListener?.onPlay()
                        })
                    }
                }

                PAUSE -> {
                    // Pausing a player that is not playing is skipped, so no onPause is sent.
                    mMediaPlayer?.takeIf {
                        it.isPlaying
                    }?.apply {
                        pause()
                        if (mPlayStateListener != null) {
                            ThreadUtils2.runOnMainThread(Runnable {
                                mPlayStateListener?.onPause()
                            })
                        }
                    }
                }

                STOP -> {
                    mMediaPlayer?.takeIf { it.isPlaying }?.apply { stop() }
                }

                REPLAY -> {
                    mMediaPlayer?.apply {
                        try {
                            // Rewinds and starts directly rather than through the seek listener.
                            // State errors are only printed.
                            seekTo(0)
                            start()
                            mPlayStateListener?.let {
                                ThreadUtils2.runOnMainThread(Runnable {
                                    it.onPlay()
                                })
                            }
                        } catch (e : IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
                RELEASE -> {
                    mMediaPlayer?.apply {
                        // bCanPlay is cleared and the field nulled so later seekTo, isPlaying and
                        // queued commands skip the released player.
                        release()
                        bCanPlay = false
                        mMediaPlayer = null
                    }
                    // quitSafely still runs messages already due, but messages posted after the
                    // quit are dropped.
                    mHandlerThread?.quitSafely()
                }

                RESET -> {
                    mMediaPlayer?.apply {
                        try {
                            // Calls the outer isPlaying so the bCanPlay check and exception guard
                            // apply.
                            if (this@NativeAudioPlayer.isPlaying()) { stop() }
                            reset()
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                        // Cleared even when reset throws, so START stays blocked until the next
                        // successful prepare.
                        bCanPlay = false
                    }
                }

                else -> {}
            }
        }
    }

    interface OnStartListener {
        fun onStart(duration : Int)
    }

    interface OnCompletedListener {
        fun onPlayCompleted()
    }

    interface OnErrorListener {
        fun onError(msg : String?)
    }
}
