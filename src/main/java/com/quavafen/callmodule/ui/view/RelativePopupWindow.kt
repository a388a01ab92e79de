package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.widget.PopupWindow

/**
 * Popup window that belongs to an activity.
 */
open class RelativePopupWindow(context: Activity) : PopupWindow(context)
