package com.quavafen.callmodule.guide.setting

import androidx.fragment.app.FragmentActivity

/**
 * The new user's setting page; remembers whether the call show was set as a video ringtone.
 */
class NewUserSettingActivity : FragmentActivity() {

    companion object {
        private var useVideoRingtone = false

        @JvmStatic
        fun setUseVideoRingtone(use: Boolean) {
            useVideoRingtone = use
        }
    }
}
