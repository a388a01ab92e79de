/*
 * Supplies fixed permission-name lists, runtime-permission checks and setup of the ROM permission
 * SDK. uploadPermissionInfo is the setup path: when PermissionManager reports it is not loaded, it
 * fills a PermissionConfig builder, uses buildPermissionMap to choose entries by device brand, and
 * hands the config to RomPermissionManager.initialize. hasPermission and hasAllPermissions do not
 * depend on that setup and treat every permission as granted below Android M. All lists are filled
 * from StringDecoder.decode when the object is first initialized.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import androidx.core.content.PermissionChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.PermissionConfig
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdSdkBootstrap
import com.obraren.tool.bucket.ToolBucket
import unnamed.AppSettings
import java.util.Objects

object PermissionChecker2 {
    val permissionListB: List<String> = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * The only public list that can be replaced; the setter swaps in the whole new list, and reads
     * return whatever was last assigned.
     */
    var activePermissions: List<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
        get() {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }

    val permissionListD: List<String> = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),StringDecoder.decode("")
    )
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }

    val permissionListC: List<String> = mutableListOf(
        StringDecoder.decode("")
    )
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    private val mutablePermissions: MutableList<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val permissionListE: MutableList<String> = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 封装 rom 权限信息构建方法
     * @return 权限 map
     */
    private fun buildPermissionMap(context: Context): MutableMap<Int, AutoPermission> {
        // Keys match each entry's type, so a second put with the same type would replace the
        // first. Huawei on API 24 without video-ringtone support gives {31, 1}, Huawei on API 26
        // gives {31}, vivo or Oppo gives {1, 31}, and any other brand gives an empty map.
        val permissionMap: MutableMap<Int, AutoPermission> = HashMap()

        // 华为或荣耀机型
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            val permission = AutoPermission()
            permission.setType(31)
            permission.setIcon(R.mipmap.ic_permission_set_ring)
            permission.setName(StringDecoder.decode(""))
            permissionMap.put(31, permission)
            // The type-1 entry is added for Huawei or Honor only when video ringtones are
            // unsupported and the SDK is below O (26).
            if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val permission1 = AutoPermission()
                permission1.setType(1)
                permission1.setIcon(R.mipmap.ic_permission_floatwindow)
                permission1.setName(StringDecoder.decode(""))
                permissionMap.put(1, permission1)
            }
        }
        // vivo 或 oppo 机型
        if (RomUtils.isVivo() || RomUtils.isOppo()) {
            // Unlike the Huawei branch, vivo and Oppo get both entries regardless of SDK level or
            // ringtone support.
            val permission1 = AutoPermission()
            permission1.setType(1)
            permission1.setIcon(R.mipmap.ic_permission_floatwindow)
            permission1.setName(StringDecoder.decode(""))
            permissionMap.put(1, permission1)

            val permission = AutoPermission()
            permission.setType(31)
            permission.setIcon(R.mipmap.ic_permission_set_ring)
            permission.setName(StringDecoder.decode(""))
            permissionMap.put(31, permission)
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return permissionMap
    }

    fun uploadPermissionInfo(context: Context) {
        val br = RomPermissionManager.getInstance()
        // Throws NullPointerException before any config is built if getInstance returns null.
        Objects.requireNonNull(br)

        // 初始化 sdk
        if (!PermissionManager.isLoaded()) {
            //建造者模式 去初始化 config
            val configBuilder = PermissionConfig.Builder()
            configBuilder.setDefaultNull(false)
            configBuilder.setDebug(true)
            configBuilder.setChannel(ToolBucket.getInstance().getChannel())
            configBuilder.setToken(AppSettings.getToken())
            // A null OAID is replaced with an empty string.
            configBuilder.setOaid(AdSdkBootstrap.getDeviceIdInfo().getOaid() ?: "") // oaid
            configBuilder.setPermissionMode(9)
            // The map is built only on this path, so brand-specific entries are computed once per
            // initialization.
            configBuilder.setPermissionMap(buildPermissionMap(context))
            val config = configBuilder.build()
            // When PermissionManager is already loaded, this whole block is skipped, so repeated
            // calls never rebuild or resubmit the config.
            RomPermissionManager.getInstance().initialize(context, config)
        }
    }

    fun hasPermission(permission: String, context: Context): Boolean {
        var result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only PERMISSION_GRANTED counts; the androidx checker can also report a denial
            // through app-ops, and that yields false.
            result = PermissionChecker.checkSelfPermission(
                context,
                permission!!
            ) == PermissionChecker.PERMISSION_GRANTED
        } else {
            // Before API 23, permissions are granted at install time, so the result is always
            // true.
            result = true
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        return result
    }

    /**
     * 检查权限数组
     * return 是否全部通过
     * @param permissionArray 权限名称数组
     */
    fun hasAllPermissions(permissionArray: List<String>, context: Context): Boolean {
        // Starts at true, so an empty list returns true.
        var result = true
        for (permission in permissionArray) {
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.checkSelfPermission(
                    context,
                    permission!!
                ) == PermissionChecker.PERMISSION_GRANTED
            } else {
                true
            }
            // Stops at the first denied permission. For [A granted, B denied, C], the method
            // returns false after B, and C is never checked.
            if (!result) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
                return result
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return result
    }
}
