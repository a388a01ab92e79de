/*
 * Shows a dialog on the clear call show binding that swaps the inherited full-width window for a
 * wrap-content one with 0.5 dim, and wires no views.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) : BindingDialog<DialogClearCallshowBinding>(context) {


    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, because setWindowSize there sets width to MATCH_PARENT and
        // this call overrides it.
        setWrapContent()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initView() {

    }

}
