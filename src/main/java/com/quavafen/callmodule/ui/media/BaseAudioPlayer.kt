package com.quavafen.callmodule.ui.media

/**
 * An audio player: the source it plays, whether it loops and can play, and who hears of its state.
 */
abstract class BaseAudioPlayer {

    @JvmField
    protected var bCanPlay: Boolean = false

    @JvmField
    protected var bLooping: Boolean = false

    @JvmField
    protected var mAudioSource: String? = null

    @JvmField
    protected var mPlayStateListener: PlayStateListener? = null

    abstract fun playAudio(path: String?)

    abstract fun pause()

    abstract fun resume()

    abstract fun reset()

    abstract fun stopAudio()

    abstract fun release()

    abstract fun seekTo(pos: Int)

    abstract fun isPlaying(): Boolean

    abstract fun setVolume(left: Float, right: Float)

    abstract fun setLooping(looping: Boolean)

    abstract fun canPlay(): Boolean

    interface PlayStateListener {
        fun onPlay()
        fun onPause()
        fun onComplete()
    }
}
