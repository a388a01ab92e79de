/*
 * Shows a confirmation dialog on the check-close call show binding: initView wires the confirm and
 * cancel buttons to the two callbacks passed to setListener, inside BindingDialog's full-width,
 * centred window.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) : BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    private var onConfirm: (() -> Unit)? = null
    private var listener: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Callbacks are read at click time, so setListener works before or after showing; a click
        // before setListener does nothing, and neither button dismisses the dialog itself.
        binding.btnConfirm.setOnClickListener { onConfirm?.invoke() }
        binding.btnCancel.setOnClickListener { listener?.invoke() }
    }

    /** What the confirm button (close call show) and the cancel button do. */
    fun setListener(onConfirm: () -> Unit, listener: () -> Unit) {
        this.onConfirm = onConfirm
        this.listener = listener
    }
}
