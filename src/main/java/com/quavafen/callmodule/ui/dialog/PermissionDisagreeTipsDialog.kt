/*
 * Shows a full-screen dialog whose views come from a generated view binding, logs an analytics
 * event each time it is created, and closes when its close button is tapped.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class PermissionDisagreeTipsDialog(context: Context) : BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {

    /**
     * The binding has to be assigned here, because initView reads it through the base class
     * property.
     */
    override fun initBinding() {
        val binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fires once for each creation of the dialog, before it is made full screen.
        EventTracker.onEvent(StringDecoder.decode(""))
        setFullScreen()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


}
