/*
 * Builds dialogs whose content is a view binding. In onCreate, the subclass assigns binding in
 * initBinding, its root becomes the content, initView wires the views, then setWindowSize makes
 * the window full width and centred on a transparent background. setWrapContent and setFullScreen
 * also set a dim amount, and called after onCreate they replace those window settings.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding> : androidx.appcompat.app.AppCompatDialog {

    /**
     * Must be assigned in initBinding; otherwise reading binding.root in onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: V
    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    abstract fun initBinding()

    abstract fun initView()

    fun setWrapContent() {
        val dialogWindow = window ?: return
        // Dim 0.5 here, against 0.7 in setFullScreen.
        dialogWindow.setDimAmount(0.5f)
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        dialogWindow.attributes = dialogWindow.attributes.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    fun setFullScreen() {
        val dialogWindow = window ?: return
        dialogWindow.setDimAmount(0.7f)
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        dialogWindow.attributes = dialogWindow.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    open fun setWindowSize() {
        val dialogWindow = window ?: return
        dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        // Height is left at whatever the window already has.
        dialogWindow.attributes = dialogWindow.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * Dialog.show runs onCreate synchronously on the first call, so binding is assigned before it
     * is returned.
     */
    fun showAndGetBinding(): V {
        show()
        return binding
    }

}
