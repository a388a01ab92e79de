/*
 * Shows a non-cancelable retain dialog and reports the user's choice through a callback. show
 * stores the callback, puts the ringtone flag in the arguments and displays the dialog. init logs
 * an event and, in the ringtone case, rewrites each TextView's text. onClick maps the give-up and
 * close buttons to false and the open button to true, then dismisses.
 */
package com.quavafen.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.params
import callshow.common.util.ext.putArguments
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.EventTracker

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {

    companion object {
        fun show(activity: FragmentActivity, isRingtone: Boolean, open: (Boolean) -> Unit): PermissionRequestAgainDialog {
            return PermissionRequestAgainDialog(activity).apply {
                this.open = open
                this.isCancelable = false
                // The flag goes into the arguments so the isRingtone delegate below can read it
                // back when init runs.
                putArguments(StringDecoder.decode("") to isRingtone)
                show(StringDecoder.decode(""))
            }
        }
    }

    private val isRingtone: Boolean by params(StringDecoder.decode(""))

    var open: ((Boolean) -> Unit)? = null

    override fun init(view: View?) {
        super.init(view)
        EventTracker.track(StringDecoder.decode(""))
        // Only direct children are visited, so TextViews nested inside other groups keep their
        // text.
        if (isRingtone && view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childAt = view.getChildAt(i)
                if (childAt is TextView) {
                    childAt.text = StringDecoder.decode("")
                }
            }
        }
    }

    override fun onClick(viewId: Int) {
        when (viewId) {
            R.id.giveup, R.id.close_iv -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                // open is nullable, so a dialog built without show still dismisses but reports no
                // result.
                open?.invoke(false)
                dismiss()
            }
            R.id.open -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(true)
                dismiss()
            }
        }
    }
}
