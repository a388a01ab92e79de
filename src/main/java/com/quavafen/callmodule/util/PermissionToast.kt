package com.quavafen.callmodule.util

/**
 * Tells the user which permission is still missing after a permission page closes.
 */
object PermissionToast {

    @JvmStatic
    fun show(tips: String) {
        ToastUtil.showWarningToast(tips)
    }
}
