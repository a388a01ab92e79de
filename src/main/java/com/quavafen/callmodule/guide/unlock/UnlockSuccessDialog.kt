/*
 * Shows a one-button message dialog and runs the stored callback when the dialog is dismissed,
 * however it is closed.
 */
package com.quavafen.callmodule.guide.unlock

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quavafen.callmodule.R

/**
 * Tells the new user that the features are unlocked; closing it runs the callback.
 */
class UnlockSuccessDialog : DialogFragment() {

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.callcore_unlock_success)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is cleared after running, so a repeated dismiss does not run it twice.
        callback?.invoke()
        callback = null
    }
}
