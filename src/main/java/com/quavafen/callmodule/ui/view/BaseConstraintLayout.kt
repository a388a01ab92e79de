/*
 * A base class for ConstraintLayouts that host a view binding. Every constructor runs initBinding,
 * adds the binding root stretched to fill this layout, and then calls init.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {
	constructor(context: Context) : super(context) {
		baseInit(context, null)
	}
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		baseInit(context, attrs)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		baseInit(context, attrs)
	}
	
	lateinit var binding: V
	
	open fun initBinding() { }
	
	private fun baseInit(context: Context, attrs: AttributeSet?) {
		// Subclasses must assign binding in initBinding, or reading binding.root throws
		// UninitializedPropertyAccessException. This runs from the superclass constructor, before
		// the subclass's own property initializers.
		initBinding()
		addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		init(context, attrs)
	}
	
	abstract fun getLayoutId(): Int
	
	abstract fun init(context: Context, attrs: AttributeSet?)
}
