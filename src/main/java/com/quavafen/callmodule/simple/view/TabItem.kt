/*
 * Immutable description of one bottom tab: text, icon and color resources, visibility, position,
 * badge count and optional Fragment, all with defaults.
 */
package com.quavafen.callmodule.simple.view

import android.view.View
import androidx.fragment.app.Fragment

data class TabItem(
    val tag: String = "",
    val subtitle: String? = null,
    val position: Int = 0,
    val text: String = "",
    val visibility: Int = View.VISIBLE,
    val title: String = "",
    val iconRes: Int = 0,
    val textColor: Int = 0,
    val fragment: Fragment? = null,
    val colorRes: Int = 0,
    val badgeCount: Int = -2,
)
