package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer

/**
 * Observes whether the unlock ad is loading. Its body was a log line the code no longer has.
 */
class UnlockStateObserver private constructor() : Observer<Boolean> {

    companion object {
        @JvmStatic
        val instance = UnlockStateObserver()
    }

    override fun onChanged(value: Boolean) {
    }
}
