/*
 * Checks a set of runtime permissions, grouped for display, and when any of them is missing asks
 * for them through SimplePermissionManager, reporting the outcome as a boolean.
 * checkAndRequestPermission builds the groups and their tip texts and reports true straight away
 * if every permission in every group is already granted. Otherwise it installs a listener that
 * shows the denial tip and reports false on either kind of denial, or reports true once permission
 * is granted. When RomUtils.isXiaomi() is true, two more groups and two more tips are added, so
 * there is still one tip per group.
 */
package com.quavafen.callmodule.ui.permission

import com.blankj.utilcode.util.RomUtils
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.util.ToastUtils
import com.quavafen.callshow.StringDecoder

/**
 * source defaults to empty and is only forwarded to SimplePermissionManager.show.
 */
class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {


    /**
     * 权限列表
     *
     * @return
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        // One two-entry group is always present; under isXiaomi two more groups follow, and the
        // first of them gains a second entry on API 26 (O) and above. Example: API 30 with
        // isXiaomi gives groups of sizes 2, 2 and 1, while any other ROM gives a single group of
        // 2.
        val permissionList = arrayListOf(
            listOf(StringDecoder.decode(""), StringDecoder.decode(""))
        )
        if (RomUtils.isXiaomi()) {
            val list = mutableListOf(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                list.add(StringDecoder.decode(""))
            }
            permissionList.add(list)
            permissionList.add(listOf(StringDecoder.decode("")))
        }
        return permissionList
    }

    /**
     * 权限对应的提示列表
     *
     * @return
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        // Tips line up by index with the groups from getPermissionList: one entry normally and
        // three under isXiaomi, matching the one or three groups.
        return arrayListOf(
            StringDecoder.decode("")
        ).apply {
            if (RomUtils.isXiaomi()) {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
        }
    }

    /**
     * 拒绝时的提示
     *
     * @return
     */
    private fun getDeniedTips(): String {
        // The same ROM check chooses between two denial messages.
        return if (RomUtils.isXiaomi()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    /**
     * 检测并请求权限
     *
     */
    public override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (result: Boolean) -> Unit
    ) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        // If everything is already granted, the method reports true without showing any dialog.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block.invoke(true)
            return
        }
        // A fresh manager is created on each call; its listener maps denied and forceDenied to the
        // same toast and false, and grated to true.
        val permissionDialog = SimplePermissionManager()
        permissionDialog.listener = object : SimplePermissionManager.PermissionListener {

            override fun denied(deniedList: List<String>?) {
                ToastUtils.show(getDeniedTips())
                block(false)
            }

            override fun forceDenied() {
                ToastUtils.show(getDeniedTips())
                block(false)
            }

            override fun grated() {
                block(true)
            }
        }
        permissionDialog.show(activity, permissionList, permissionTipsList, source)
    }

    /**
     * 检测是否所有普通权限都已允许
     *
     * @param context
     * @param permissionList
     * @return
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        // Stops at the first denied permission; an empty list would give true, though
        // getPermissionList always returns at least one group.
        for (permissions in permissionList) {
            for (permission in permissions) {
                val result = ContextCompat.checkSelfPermission(context, permission)
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }
}
