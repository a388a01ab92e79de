/*
 * Keeps at most one MediaPlayer in a shared field. play stops and releases any current player
 * before creating the next one. Completion or a call to stop releases the player and clears the
 * field.
 */
package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays a short voice guide from the app's raw resources, one at a time.
 */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context, rawRes: Int) {
        stop()
        // create returns null when the resource can't be prepared; then nothing plays and the
        // field stays null after the stop above.
        val mediaPlayer = MediaPlayer.create(context, rawRes) ?: return
        mediaPlayer.setOnCompletionListener { stop() }
        player = mediaPlayer
        mediaPlayer.start()
    }

    @JvmStatic
    fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        player = null
    }
}
