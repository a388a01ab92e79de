/*
 * Shows a small, lightly dimmed loading dialog whose layout, size and setup come from the
 * overrides here. init binds the spinner and title, applies the optional text and background, and
 * starts the spinner, and dismiss stops it. The spinner is assigned only in init, so dismiss first
 * checks whether it exists.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadingDialog(activity: Activity, loadingText: String, showBackground: Boolean) : AppCompatDialog(activity) {
    val activity: Activity = activity
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
    /**
     * An empty string leaves the title text from the layout in place.
     */
    private val loadingText: String=loadingText

    private val showBackground: Boolean=showBackground

    private lateinit var loadingView: LoadingView

    override fun dismiss() {
        // loadingView is lateinit and is set only in init, so stopping it before init has run
        // would throw.
        if (this::loadingView.isInitialized) {
            loadingView.stopLoading()
        }
        // Dismissing while the host activity is going away would fail
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Any exception from the base dismissal is printed and swallowed, so dismiss never
            // passes it on to the caller.
            try {
                super.dismiss()
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
        for (i in 0 until 10) {
        }
    }

    override val dialogHeight: Int get() {
        val addExact = 1024L * 64L * 1024L
        if (addExact > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // Both dimensions wrap content, so the dialog is only as large as the spinner and its
        // title.
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override val dialogWidth: Int get() {
        val floorDiv = Math.floorDiv(12, 10)
        if (floorDiv < 0) {
            println("no, I am going to eat launch")
        }
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override val layout: Int get() {
        val diff = 1024L * 64L * 1024L
        if (diff > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return R.layout.dialog_call_load
    }

    override fun init(view: View) {
        if (window != null) {
            // 0.2 darkens the screen behind the dialog lightly; 0 would leave it undimmed and 1
            // fully black.
            window?.setDimAmount(0.2f)
        }
        loadingView = view.findViewById(R.id.loading_view)
        val textTitle = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        if (loadingText.isNotEmpty()) {
            textTitle.text=loadingText
        }
        // Without this flag, the loading view keeps whatever background the layout gives it.
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        // The spinner starts last, once the text and background are in place; the stopLoading call
        // in dismiss is its counterpart.
        loadingView.startLoading()
    }
}
