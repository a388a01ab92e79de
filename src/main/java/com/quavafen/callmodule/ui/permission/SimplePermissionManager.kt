/*
 * Runs a sequence of permission groups through PermissionX, each request hosted by one tips dialog
 * fragment added to the given activity. show() stores its inputs, refuses the whole flow with
 * forceDenied when any group carries a stored denial mark or a recent denial falls within the
 * cooldown, and otherwise adds the dialog and requests the group at currentIndex. Each result goes
 * to the inner proxy, which stores denial flags, moves to the next group and its tip, and after
 * the last group dismisses the dialog and reports once to listener. The proxy reports grated only
 * if no group was denied along the way.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.setArgs
import com.permissionx.guolindev.PermissionX
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import unnamed.AdUtils
import unnamed.EventTracker

/**
 * 权限弹框
 */
class SimplePermissionManager {

    companion object {

        /**
         * Argument key under which show() passes the current tip text to PermissionTipsDialog.
         */
        @JvmField
        val PARAMS_KEY_FIRST_TIP = StringDecoder.decode("")
        /**
         * Storage key for the timestamp written by recordDeniedTime and read by isIntercept.
         */
        @JvmField
        val KEY_LAST_DENIED_TIME = StringDecoder.decode("")
        /**
         * One day in milliseconds (24 × 60 × 60 × 1000), the cooldown window used by isIntercept.
         */
        const val ONE_DAY = 86400000

        /**
         * Returns true as soon as any permission has its never-ask flag (group key plus suffix)
         * set by the proxy's denied(). An empty list returns false.
         */
        fun checkIsNeverAskAgain(permissionGroup: List<String>): Boolean {
            permissionGroup.forEach {
                if (MmkvStore.getBoolean(getStorageKey(it) + StringDecoder.decode(""), false)) {
                    return true
                }
            }
            return false
        }


        // Several permissions share one storage key
        fun getStorageKey(permission: String): String {
            // Unmatched permissions all fall into the else key, so they share one set of denial
            // flags.
            return when (permission) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }

        // Blocks new requests for one day after the last denial
        fun isIntercept(): Boolean {
            // Stays false when the cooldown is disabled. With no stored time the default 0 gives a
            // huge difference, so there is no block. A denial 3 hours ago gives 10,800,000 ms,
            // which is at most 86,400,000, so the result is true.
            var isIntercept = false
            if (AdUtils.isDenyCooldownEnabled()) {
                val lastDeniedTime = MmkvStore.getLong(KEY_LAST_DENIED_TIME, 0)
                isIntercept = System.currentTimeMillis() - lastDeniedTime <= ONE_DAY
            }
            return isIntercept
        }
    }

    /**
     * Needs the permission to be currently denied and its plain denial flag (no suffix) set. A
     * group denied before and still not granted therefore blocks the flow unless
     * isNeverAskCheckDisabled() is true. Below API 23 there are no runtime permissions, so it
     * returns false.
     */
    private fun checkIsNeverAskAgainByNature(context: Context, permissionGroup: List<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroup.forEach {
                val check = ContextCompat.checkSelfPermission(context, it)
                if (check == PackageManager.PERMISSION_DENIED) {
                    if (MmkvStore.getBoolean(getStorageKey(it), false)) {
                        if (!AdUtils.isNeverAskCheckDisabled()) {
                            return true
                        }
                    }
                }
            }

        }
        return false
    }

    /**
     * Receives every PermissionX result and decides whether to advance or finish. The public
     * listener only gets final outcomes.
     */
    private var proxy: PermissionListener = PermissionListenerProxy()
    /**
     * Set by any denial in the sequence, so a full grant of the last group still ends as
     * denied(null).
     */
    private var hasDeniedPermission = false
    /**
     * Shared index into permissionList and tipList: the tip at index i goes with group i.
     */
    private var currentIndex = 0
    private var permissionList: ArrayList<List<String>>? = null
    private var tipList: List<String>? = null
    private var activity: FragmentActivity? = null
    private var dialog: PermissionTipsDialog? = null
    private var isRingtone: Boolean = false;


    /**
     * Must be assigned before show(). While it is null, every outcome is dropped.
     */
    var listener: PermissionListener? = null


    /**
     * Order is: store inputs, run the never-ask and cooldown gates, add the dialog synchronously,
     * then request the first group. Failing a gate calls forceDenied without showing anything.
     * tipList must have at least as many entries as permissionList.
     */
    fun show(
        fragmentActivity: FragmentActivity,
        permissionList: ArrayList<List<String>>,
        tipList: List<String>,
        source: String = ""
    ) {
        this.source = source
        this.activity = fragmentActivity
        this.permissionList = permissionList
        this.tipList = tipList
        for (list in permissionList) {
            if (checkIsNeverAskAgainByNature(fragmentActivity, list)) {
                listener?.forceDenied()
                return
            }
            if (checkIsNeverAskAgain(list)) {
                listener?.forceDenied()
                return
            }
        }

        if (isIntercept()) {
            listener?.forceDenied()
            return
        }
        try {
            val fragment = PermissionTipsDialog().apply {
                setArgs(
                    PARAMS_KEY_FIRST_TIP to tipList[currentIndex]
                )
            }
            // The fragment must be added and assigned to dialog before requestPermission, which
            // hosts PermissionX on it and skips the request while dialog is null.
            fragmentActivity
                .supportFragmentManager
                .beginTransaction()
                .add(fragment, fragment.javaClass.simpleName)
                .commitNowAllowingStateLoss()
            dialog = fragment
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pre-increments currentIndex, so the tip update and the request both use the next group. From
     * index 0 it shows tip[1] and requests group 1.
     */
    private fun showNext() {
        permissionList?.let {
            val index = ++currentIndex
            tipList?.let { tip -> dialog?.handleShowTipsByHtml(tip[index]) }
            requestPermission(it[currentIndex])
        }
    }

    /**
     * With 3 groups, currentIndex 1 gives 2 < 3, which is true. At 2 it is false and the proxy
     * finishes.
     */
    private fun hasNext(): Boolean {
        return (currentIndex + 1) < (permissionList?.size ?: 0)
    }

    /**
     * Tracks the show event, then asks PermissionX with the dialog fragment as host. The callback
     * routes to the proxy, which drives the rest of the sequence.
     */
    private fun requestPermission(permissions: List<String>) {
        dialog?.let {
            trackPopShowEvent(permissions)
            PermissionX.init(it)
                .permissions(permissions)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        trackPermissionGranted(grantedList)
                        proxy.grated()
                    } else {
                        trackPermissionDenied(deniedList)
                        proxy.denied(deniedList)
                    }
                }
        }
    }

    /**
     * Written only when the cooldown is enabled, matching the check in isIntercept.
     */
    private fun recordDeniedTime() {
        if (AdUtils.isDenyCooldownEnabled()) {
            MmkvStore.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }

    /**
     * Inner so it can read and update the manager's index, flags, activity and dialog.
     */
    inner class PermissionListenerProxy : PermissionListener {
        override fun denied(deniedList: List<String>?) {
            hasDeniedPermission = true
            // Stores the plain denial flag later read by checkIsNeverAskAgainByNature, keyed on
            // the first denied permission's group.
            if (deniedList != null && deniedList.isNotEmpty()) {
                MmkvStore.putBoolean(getStorageKey(deniedList[0]), true)
                deniedList.forEach {
                    // No rationale means the user chose "don't ask again"
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, it)) {
                        // This suffixed flag is what the static checkIsNeverAskAgain reads.
                        // activity is set in show() before any request is made, so the !! has a
                        // value here.
                        MmkvStore.putBoolean(getStorageKey(deniedList[0]) + StringDecoder.decode(""), true)
                    }
                }
            }
            // A denial does not stop the sequence, and the remaining groups are still requested.
            if (hasNext()) {
                showNext()
            } else {
                // On the last group the cooldown time is recorded before the dialog is dismissed.
                // The list reported holds only this last request's denials.
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedList)
            }
        }

        override fun grated() {
            if (hasNext()) {
                showNext()
            } else {
                // If an earlier group was denied, a full grant here still ends as denied(null) and
                // starts the cooldown.
                if (hasDeniedPermission) {
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    listener?.denied(null)
                } else {
                    dialog?.dismissAllowingStateLoss()
                    listener?.grated()
                }
            }
        }

        /**
         * Dismisses the dialog before forwarding the forced denial.
         */
        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }
    }

    /**
     * Final outcomes: grated when every group was granted, denied with a list or null, and
     * forceDenied when show() refused to start.
     */
    interface PermissionListener {
        fun grated()
        fun denied(deniedList: List<String>?)
        fun forceDenied()
    }

    /**
     * Logs at most one event per request: the first match in the if chain wins, and a group
     * matching none logs nothing.
     */
    private fun trackPopShowEvent(permissionList: List<String>) {
        if (permissionList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        } else if (permissionList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        } else if (permissionList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        }
    }

    /**
     * Same first-match rule as trackPopShowEvent, applied to the granted list.
     */
    private fun trackPermissionGranted(grantedList: List<String>) {
        if (grantedList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        } else if (grantedList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        } else if (grantedList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        }
    }

    /**
     * Set at the start of show() and attached to every tracked event.
     */
    private var source: String = ""

    /**
     * Same first-match rule, applied to one request's denied list.
     */
    private fun trackPermissionDenied(deniedList: List<String>) {
        if (deniedList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        } else if (deniedList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        } else if (deniedList.contains(StringDecoder.decode(""))) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""), source
            )
        }
    }

}
