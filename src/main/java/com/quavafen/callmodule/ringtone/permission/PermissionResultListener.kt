/*
 * Adapts SimplePermissionManager's three listener outcomes to one Boolean callback: grated reports
 * true, while denied and forceDenied both report false and drop the denied list.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

/**
 * 权限结果监听器
 * 将权限结果转发给回调函数
 */
class PermissionResultListener(
    val callback: (granted: Boolean) -> Unit
) : SimplePermissionManager.PermissionListener {

    override fun grated() {
        callback(true)
    }

    override fun denied(deniedList: List<String>?) {
        callback(false)
    }

    override fun forceDenied() {
        callback(false)
    }
}
