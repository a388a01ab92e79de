package com.quavafen.callmodule.util

import android.widget.Toast
import unnamed.AppContextHolder

/**
 * The call module's toasts: one at a time, a new one replaces the one shown; [reset] takes it away.
 */
object ToastUtil {

    private var current: Toast? = null

    @JvmStatic
    fun show(text: String) {
        showToast(text)
    }

    @JvmStatic
    fun showToast(text: String) {
        show(text, Toast.LENGTH_SHORT)
    }

    /** A warning stays longer on screen. */
    @JvmStatic
    fun showWarningToast(text: String) {
        show(text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun reset() {
        current?.cancel()
        current = null
    }

    private fun show(text: String, duration: Int) {
        reset()
        current = Toast.makeText(AppContextHolder.getContext(), text, duration).also { it.show() }
    }
}
