/*
 * Provides a DialogFragment base that inflates a subclass layout without a title bar and routes
 * clicks by view id to the abstract onClick(Int). Subclasses register views with
 * setOnClickListener(id) once the view exists, for example from init, and may report results
 * through an OnActionListener. An activity given to the constructor is held weakly and used by
 * show to add the fragment with state loss allowed. dismiss clears that reference, so after it
 * this instance's show adds nothing.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    /**
     * Protected so subclasses can call it; set through setOnActionListener and may be null.
     */
    protected var mOnActionListener: OnActionListener? = null

    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * Weak so an open or pending dialog does not keep the activity alive.
     */
    private var mActivity: WeakReference<FragmentActivity>? = null

    /**
     * Leaves mActivity null; the framework uses a no-argument constructor when it recreates
     * fragments.
     */
    constructor()

    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    abstract val layoutId: Int

    abstract fun init(root: View?)

    abstract fun onClick(@IdRes id: Int)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before content is set, which DialogFragment does
        // after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With a null container, as is usual for a dialog, the inflated root is returned
        // unattached.
        return inflater.inflate(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
    }

    override fun dismiss() {
        if (mActivity != null) mActivity!!.clear()
        dismissAllowingStateLoss()
    }


    /**
     * Every view registered through setOnClickListener(id) lands here and is forwarded by its id.
     */
    override fun onClick(v: View) {
        onClick(v.id)
    }

    fun <T : View> findViewById(@IdRes id: Int): T? {
        // Returns null before the view is created or after it is destroyed, instead of throwing as
        // requireView would.
        return if (view == null) null else requireView().findViewById(id)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * set the dialog dimAmount between 0.0 and 1.0.
     *
     * @param dimAmount Alpha of dim.
     */
    fun setDimAmount(dimAmount: Float) {
        // Does nothing when no dialog or window exists yet.
        if (dialog == null) return
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setDimAmount(dimAmount)
    }

    fun setOnActionListener(onActionListener: OnActionListener?) {
        this.mOnActionListener = onActionListener
    }

    fun setOnClickListener(@IdRes id: Int) {
        // An id with no matching view, or a call before the view exists, is ignored.
        val view = findViewById<View>(id) ?: return
        view.setOnClickListener(this)
    }

    /**
     * 设置弹窗宽高
     */
    fun setSize(width: Int, height: Int) {
        if (dialog == null) return
        val dialogWindow = dialog!!.window ?: return
        dialogWindow.setLayout(width, height)
    }

    fun show(tag: String?) {
        // The fragment is added only while the weak reference still holds the activity.
        if (mActivity!!.get() != null) {
            val transaction = mActivity!!.get()!!.supportFragmentManager
                .beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The simple class name, suitable as the tag passed to show.
     */
    val customTag: String
        get() = this.javaClass.simpleName
}
