/*
 * Wraps an ijkplayer instance behind BaseVideoPlayer and turns its callbacks into the base class's
 * prepared, size, buffering and completion listeners. The constructor creates the player, applies
 * the option set and registers every callback. playVideo() sets the source and starts asynchronous
 * preparation. The prepared callback then sets bCanPlay and starts playback unless bPause is set.
 * bPause and bCanPlay are shared with the base class: pause() and resume() set bPause, and
 * release() clears bCanPlay.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {
    /**
     * Assigned only in init and never replaced, so once release() has run this instance has no
     * player left to use.
     */
    private var mIjkPlayer: AbstractMediaPlayer

    /**
     * Notifies the listener first, then sets bCanPlay and starts playback only if not paused. For
     * example, if pause() runs before preparation finishes, bPause is true and the video stays
     * stopped until resume().
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener {
        mOnVideoPreparedListener?.onPrepared()
        bCanPlay = true
        if (!bPause) {
            mIjkPlayer.start()
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Options take effect only when the player is an IjkMediaPlayer; any other AbstractMediaPlayer
     * is left with its defaults.
     */
    private fun setOption(player: AbstractMediaPlayer) {
        if (player is IjkMediaPlayer) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 10240L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1L)
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                5L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                512000L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                60L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                7L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                842225234L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                0L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                0L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                StringDecoder.decode(""),
                8L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                100L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                0L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1L
            )
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    init {
        // The player is built and given its options before any listener is attached. This order
        // means no callback can run on a player that has not been set up.
        mIjkPlayer = IjkMediaPlayer()
        setOption(mIjkPlayer)
        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are passed on; the sample aspect ratio values sar_num and sar_den
        // are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(
                width,
                height
            )
        }

        // Maps the three buffering and rendering info codes to state callbacks and ignores all
        // other codes.
        mIjkPlayer.setOnInfoListener { mp, what, extra ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    mOnVideoStateListener?.onBufferingStart()
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    mOnVideoStateListener?.onBufferingEnd()
                }
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    mOnVideoStateListener?.onRenderingStart()
                }
            }
            // Returns false for every code, so each info event is reported as not handled.
            false
        }

        // Each completed seek is reported through mOnVideoCompleteListener.onCompletion().
        mIjkPlayer.setOnSeekCompleteListener { mp ->
            mOnVideoCompleteListener?.onCompletion()
        }
    }

    override fun playVideo() {
        // A blank source returns early without touching the player, so bCanPlay keeps its current
        // value.
        if (mVideoSource.isBlank()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        }
        try {
            // The data source has to be set before prepareAsync(). Playback itself begins later,
            // in mOnPreparedListener, not in this method.
            mIjkPlayer.dataSource = mVideoSource
            mIjkPlayer.isLooping = true
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // If setting the source throws, reset() puts the player back into a state where a new
            // source can be set.
            reset()
        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }

    override fun resume() {
        // bPause is cleared before the check. If preparation is still running, the prepared
        // callback will start playback once it completes.
        bPause = false
        if (canPlay()) {
            try {
                // Exceptions from start() are swallowed, so resume() never throws.
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun getCurrentPosition(): Long {
        val result = mIjkPlayer.currentPosition

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }

        return result
    }

    override fun getDuration(): Long {
        var result = 0L

        // The value comes straight from the player, with no adjustment for a source that is not
        // yet prepared.
        result = mIjkPlayer.duration



        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return result
    }

    override fun reset() {
        try {
            // stop() is called only while playing; reset() then runs in either case.
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            // The options are applied again after reset() so the next source is prepared with the
            // same settings.
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            // Any failure in stop, reset or setOption is logged and not rethrown.
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }

    override fun release() {
        // Frees the native player; bCanPlay is cleared next so canPlay() reports false afterwards.
        mIjkPlayer.release()
        var n = 0;



        bCanPlay = false
        while (n < 10) {
            n++;
        }
    }

    override fun canPlay(): Boolean {
        var result = false
        // Returns the flag set by the prepared callback, which only release() sets back to false.
        result = bCanPlay
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return result;
    }


    override fun isPlaying(): Boolean {
        val result = mIjkPlayer.isPlaying

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }

        return result
    }

    /**
     * Connects output to a Surface; setDisplay() does the same through a SurfaceHolder.
     */
    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
        for (i in 0..9) {

        }
    }

    override fun stopVideo() {
        // Stops playback without changing bPause or bCanPlay.
        mIjkPlayer.stop()
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }

    }

    override fun pause() {
        // Setting bPause as well as pausing keeps a prepare that finishes later from starting
        // playback on its own.
        bPause = true
        mIjkPlayer.pause()
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun setVolume(left: Float, right: Float) {
        // The left and right channel gains go straight to the player without any change.
        mIjkPlayer.setVolume(left, right)

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}
