/*
 * Base for the new-user guide dialogs. It turns off back-button and outside-touch cancel and
 * stretches the window over the whole screen with a transparent, undimmed background. Subclasses
 * inflate their own binding and decide when to dismiss.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V: ViewBinding>(val activity: Activity): BindingDialog<V>(activity){
    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize() {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Removing the decor padding together with MATCH_PARENT lets the layout fill the window
        // edge to edge with no inset.
        window?.decorView?.setPadding(0,0,0,0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
    }
}
