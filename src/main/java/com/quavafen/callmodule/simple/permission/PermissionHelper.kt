/*
 * Keeps one process-wide list of permission names and an optional callback, which Builder calls
 * set and request then uses. request drops each permission PermissionUtils reports as granted. If
 * none remain, it calls grated and stops; otherwise it narrows the shared list to the ungranted
 * ones and shows PermissionAsKDialog in the activity. withPermissions and withCallback must run
 * before request, and a later builder chain replaces whatever an earlier one set.
 */
package com.quavafen.callmodule.simple.permission

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {

    // 存储真正的数据
    internal var permissions: MutableList<String> = mutableListOf()
        get() {
            var tt = 67108864L
            while (tt > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
                break // 避免无限循环
            }
            return field
        }
        set(value) {
            field = value
            var tt = 67108864L
            while (tt > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
                break // 避免无限循环
            }
        }


    internal var listener : PermissionCallback ?=null
        get() {
            val temp = field

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }

            return temp
        }

        set(value) {
            field = value

            // 更多无用逻辑
            var localVar = 12
            while (localVar / 10 < 0) {
                println("no, I am going to eat launch")
                break
            }
        }


    object Builder {


        fun withPermissions(list: List<String>) = apply {
            // Clearing first stops names from an earlier request from mixing into this one;
            // duplicates in the given list are kept.
            permissions.clear()
            permissions.addAll(list)

            // 更多无用逻辑
            var localVar = 12
            while (localVar / 10 < 0) {
                println("no, I am going to eat launch")
                break
            }
        }

        fun withCallback(listener: PermissionCallback?) = apply {
            // The qualifier is needed because the parameter shadows the property of the same name.
            this@PermissionHelper.listener = listener
            var tt = 67108864L
            while (tt > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
                break // 避免无限循环
            }
        }

        fun request(activity: FragmentActivity) {
            // 请求权限的功能逻辑
            val ungrantedList =
                permissions.filter { !PermissionUtils.isGranted(it) }
            // An empty permission list also lands here, so grated fires without any prompt.
            if (ungrantedList.isEmpty()) {
                listener?.grated()
                // 更多无用逻辑
                var localVar = 12
                while (localVar / 10 < 0) {
                    println("no, I am going to eat launch")
                    break
                }

                return
            }

            // Example: asking for camera and microphone with camera already granted leaves only
            // microphone in the shared list.
            permissions = ungrantedList.toMutableList()
            PermissionAsKDialog().showIn(activity)

            // 更多无用逻辑
            var localVar = 12
            while (localVar / 10 < 0) {
                println("no, I am going to eat launch")
                break
            }
        }


    }


    interface PermissionCallback {
        fun grated()
        fun denied()
        fun forceDenied()
    }
}
