/*
 * Builds Activity-bound dialogs from a subclass layout. On first creation, onCreate inflates the
 * layout, sets it as content, applies window settings from the overridable animation, gravity,
 * offset, width and height properties, passes the view to init, then attaches the stored dismiss
 * listener. The builder-style setters only store values and return the dialog for chaining, so
 * dismissCallback takes effect only if called before the dialog is first created. showDialog and
 * hideDialog skip show and dismiss while the activity is finishing or destroyed.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog : androidx.appcompat.app.AppCompatDialog {

    /**
     * Kept only to check whether the activity is finishing or destroyed before showing or
     * dismissing.
     */
    private val activity: Activity

    private var mConfirmClickListener: View.OnClickListener? = null
    private var mCancelClickListener: View.OnClickListener? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var isAutoDismiss = true
    private var mCloseClickListener: View.OnClickListener? = null

    /**
     * 窗口动画样式
     * @return R.style.animName of anim || 0(closed anim)
     */
    open val dialogAnimation: Int
        get() = 0

    /**
     * 弹窗布局文件，子类直接实现该属性即可
     * @return R.layout.resId of layout
     */
    abstract val layout: Int

    /**
     * 主要为限定Dialog弹出位置
     * @return Gravity 取值，默认居中
     */
    open val dialogGravity: Int
        get() = Gravity.CENTER

    /**
     * Written into the window's y attribute in setWindowSize; the offset is measured relative to
     * dialogGravity.
     */
    open val distanceY: Int
        get() = 0


    /**
     * 获取预期宽度参数，子类可重写
     */
    open val dialogWidth: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * 获取预期高度参数，子类可重写
     */
    open val dialogHeight: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT


    constructor(activity: Activity) : super(activity) {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 returns here before setContentView, so setWindowSize, init and the dismiss
        // listener are all skipped.
        if (layout == 0) {
            return
        }
        // Inflating with a null parent drops the root's layout_ attributes, so the size comes from
        // setWindowSize instead.
        val view =
            LayoutInflater.from(context).inflate(layout, null)
        setContentView(view)
        // Window settings are applied after the content is set and before init sees the view.
        setWindowSize()
        init(view)
        initDefaultClick()

    }

    abstract fun init(view: View)

    fun setAutoDissmiss(autoDissmiss: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = autoDissmiss
        return this
    }


    private fun initDefaultClick() {
        // Attaches whatever dismissCallback stored before creation; a null value leaves no dismiss
        // listener.
        setOnDismissListener(mDismissListener)
    }

    /**
     * No-op without a window; called after onCreate, it replaces the transparent background set by
     * setWindowSize.
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        val dialogWindow = window ?: return
        dialogWindow.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * Unlike the other setters, this returns the subclass type, so calls chained after
     * cancelClickCallback, closeBtnCallback or dismissCallback see only the androidx base type.
     */
    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    fun showDialog() {
        // Showing is skipped when the dialog is already visible or when the activity is going
        // away, so no window is added for a dying activity.
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    fun hideDialog() {
        // Dismissal is attempted only when visible and the activity is still alive.
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    /**
     * 由此赋予 渐变动画，限定 Dialog 弹出位置，设置 大小 ...
     */
    open fun setWindowSize() {
        val dialogWindow = window
        // Only a positive style id is applied; with 0 the window keeps the animation its theme
        // provides.
        if (dialogAnimation > 0 && dialogWindow != null) {
            dialogWindow.setWindowAnimations(dialogAnimation)
        }
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The attributes are edited and then assigned back, because changes take effect only when
        // set on the window. With the defaults this gives width MATCH_PARENT, height WRAP_CONTENT,
        // gravity CENTER and y 0.
        val params = dialogWindow?.attributes
        params?.width = dialogWidth
        params?.height = dialogHeight
        params?.gravity = dialogGravity
        params?.y = distanceY
        dialogWindow?.attributes = params
    }

}
