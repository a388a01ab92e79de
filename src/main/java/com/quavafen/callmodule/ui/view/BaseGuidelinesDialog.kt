/*
 * A popup that ignores plain dismiss calls until dismissDialog is invoked. On closing, it restores
 * the activity window to full opacity and clears the dim-behind flag.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.FlagStore

open class BaseGuidelinesDialog(context: Activity) : RelativePopupWindow(context) {
	private var activity: Activity
	private var isCanDismiss = false
	
	init {
		isFocusable = true
		isOutsideTouchable = false
		// tag is the runtime class's simple name, so each subclass resets its own FlagStore key to
		// false. Being a getter with no backing field, it is usable here before its declaration.
		FlagStore.putBoolean(tag, false)
		activity = context
	}
	
	private val tag: String
		get() = javaClass.simpleName
	
	override fun dismiss() {
		// isCanDismiss is never set back to false, so after one dismissDialog any later dismiss
		// call also goes through.
		if (isCanDismiss) {
			super.dismiss()
			setBackgroundAlpha(activity, 1f)
		}
	}
	
	fun dismissDialog() {
		isCanDismiss = true
		dismiss()
	}
	
	override fun getContentView(): View {
		setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		return super.getContentView()
	}
	
	fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
		val lp = activity.window.attributes
		lp.alpha = bgAlpha
		// Only exactly 1f clears the dim; any other value, such as 0.5f, adds FLAG_DIM_BEHIND.
		if (bgAlpha == 1f) {
			activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		} else {
			activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		}
		activity.window.attributes = lp
	}
}
