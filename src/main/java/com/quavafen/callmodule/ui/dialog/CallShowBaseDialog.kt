/*
 * Provides a view-binding DialogFragment base for a non-cancelable dialog in the dialog_center
 * style. The subclass assigns binding in initBinding during onCreateView, then configures views in
 * init once the view exists. Each time the fragment starts, onStart sets the window to full width,
 * wrap-content height and centre gravity. show adds the fragment through a transaction that allows
 * state loss, and dismiss does nothing once the fragment has no activity.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog_center)
    }

    /**
     * Assigned by the subclass in initBinding; its root is what onCreateView returns.
     */
    lateinit var binding: V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        // Requested before DialogFragment sets the returned view as the dialog's content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun init(view: View)

    override fun onStart() {
        // Runs before super.onStart, which shows the dialog, so the layout holds at first display.
        // With no window, neither the layout nor cancelability is changed. Non-cancelable means
        // back press and outside touches do not dismiss the dialog.
        dialog?.window?.let { w ->
            val layoutParams = w.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            w.attributes = layoutParams
            isCancelable = false
            setCancelable(false)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * set the dialog dimAmount between 0.0 and 1.0.
     *
     * @param dimAmount Alpha of dim.
     */
    open fun setDimAmount(dimAmount: Float) {
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setDimAmount(dimAmount)
    }

    /**
     * 设置弹窗宽高
     * {ViewGroup.LayoutParams.WRAP_CONTENT}
     * {ViewGroup.LayoutParams.MATCH_PARENT}
     */
    open fun setSize(width: Int, height: Int) {
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setLayout(width, height)
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager is rejected with NullPointerException before any transaction starts.
        fragmentManager ?: throw NullPointerException()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, this.javaClass::getSimpleName.toString())
        transaction.commitAllowingStateLoss()
    }

    override fun dismiss() {
        // Once the fragment is detached from its activity, dismissing is skipped.
        if (activity == null) return
        dismissAllowingStateLoss()
    }

}
