package callshow.common.util

import android.media.AudioManager

/**
 * The audio-focus listener of the video player: focus changes need no action.
 */
object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
