package com.quavafen.callshow.application.part

/** Whether the app is in the foreground, as the app provider is told. */
object ActivityLifecycle {
    private var foreground = false

    @JvmStatic
    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }
}
