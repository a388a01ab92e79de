/*
 * Runs the launch permission flow and reports its end through resultLive. routeAfterCheck picks
 * the entry point. A matching route goes straight to the storage step. Any other route first
 * requests phonePermissions, whose callback requests permissionList and then hands off to
 * requestStoragePermission. Every outcome of that last step posts true, so observers of resultLive
 * move on whether or not access was granted. requestPushNotification is a separate prompt, shown
 * at most once on Oppo devices.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.util.BooleanPreference
import callshow.common.util.DeviceStateCheck
import callshow.common.util.PermissionManger
import callshow.common.util.PreferenceHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.AdUtils
import unnamed.EventReporter
import unnamed.EventTracker

class LaunchViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Receives true from notifyLaunchComplete or from any branch of requestStoragePermission;
     * nothing in this class posts false.
     */
    val resultLive: Live<Boolean> = Live()

    /**
     * Built on first access, so the SDK, brand and video-ringtone checks run when the phone step
     * starts, not when the view model is created. It holds one entry, a second on API 26 and up,
     * and two more unless the device is Huawei, Honor or Xiaomi and supports video ringtones.
     */
    private val phonePermissions: ArrayList<String> by lazy {
        val list = ArrayList<String>()
        list.add(StringDecoder.decode(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(StringDecoder.decode(""))
        }
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)  || RomUtils.isXiaomi()) {
            if (!VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                list.add(StringDecoder.decode(""))
                list.add(StringDecoder.decode(""))
            }
        } else {
            list.add(StringDecoder.decode(""))
            list.add(StringDecoder.decode(""))
        }
        list
    }

    /**
     * Built eagerly at construction. Every branch yields a one-entry list, and the brand and
     * video-ringtone checks only choose which entry it holds.
     */
    private val permissionList: ArrayList<String> = let {
        val _permissionList = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true) || RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                ArrayList<String>().apply {
                    add(StringDecoder.decode(""))
                }
            } else {
                ArrayList<String>().apply {
                    add(StringDecoder.decode(""))
                }
            }
        } else {
            ArrayList<String>().apply {
                add(StringDecoder.decode(""))
            }
        }
        _permissionList
}

    /**
     * Defaults to true and is set to false right after the Heytap request, so later calls skip the
     * prompt while the stored value stays false.
     */
    private var cinemaPreference: Boolean by BooleanPreference(StringDecoder.decode(""), true)

    fun requestPushNotification() {
        if (AdUtils.isOppo() && DeviceStateCheck.isEnabled()) {
            if (cinemaPreference) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                )
                HeytapPushManager.requestNotificationPermission()
                cinemaPreference = false
            }
        }
    }

    fun notifyLaunchComplete() {
        resultLive.value = true
    }

    private fun requestPhonePermissions(activity: FragmentActivity) {
        EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
        // The result lambda has no receiver, so this is the enclosing view model, which is passed
        // on to the companion handler.
        PermissionMediator(activity).permissions(
            phonePermissions,
        ).request { allGranted, grantedList, deniedList ->
            onPhonePermissionResult(activity, this, allGranted, grantedList, deniedList)
        }
    }

    private fun requestStoragePermission(activity: FragmentActivity) {
        EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
        // All three outcomes post true to resultLive. Only a full grant stores true under the
        // preference key; partial grant and denial both store false.
        PermissionManger.requestPermission(activity, onAllGranted = {
            PreferenceHelper.putBoolean(StringDecoder.decode(""), true)
            EventReporter.reportDurationSinceLast(StringDecoder.decode(""), true)
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            resultLive.value = true
        }, onPartGranted = {
            EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            PreferenceHelper.putBoolean(StringDecoder.decode(""), false)
            EventReporter.reportDurationSinceLast(StringDecoder.decode(""), false)
            resultLive.value = true
        }, onDenied = {
            EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            PreferenceHelper.putBoolean(StringDecoder.decode(""), false)
            resultLive.value = true
        })
    }

    companion object{
        @JvmStatic
        fun onStoragePermissionResult(
            launchViewModel: LaunchViewModel,
            activity: FragmentActivity,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {
            if (allGranted) {
                EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            } else {
                EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            }
            // Runs whatever the result, so the storage step follows even when the previous request
            // was refused.
            launchViewModel.requestStoragePermission(activity)
        }

        @JvmStatic
        fun onPhonePermissionResult(
            activity: FragmentActivity,
            launchViewModel: LaunchViewModel,
            allGranted: Boolean,
            grantedList: List<String>,
            deniedList: List<String>
        ) {

            if (allGranted) {
                EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            } else {
                EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            }
            EventTracker.track(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
            // Starts whether or not the phone permissions were granted. Its result goes to
            // onStoragePermissionResult, which calls requestStoragePermission, so a user on this
            // path can see up to three requests in a row.
            PermissionMediator(activity).permissions(
                launchViewModel.permissionList,
            ).request { allGranted, grantedList, deniedList ->
                onStoragePermissionResult(launchViewModel, activity, allGranted, grantedList, deniedList)
            }
        }

        @JvmStatic
        fun routeAfterCheck(
            launchViewModel: LaunchViewModel,
            activity: FragmentActivity,
            code: Int,
            route: String
        ) {
            // Only an exact match with the decoded route skips the phone and list requests and
            // goes straight to the storage step.
            if (StringDecoder.decode("") == route) {
                launchViewModel.requestStoragePermission(activity)
            } else {
                launchViewModel.requestPhonePermissions(activity)
            }
        }
    }
}
