/*
 * Shows a full-screen dialog that asks for a list of runtime permissions one at a time and reports
 * one overall outcome. It reads the permission list and an optional listener from PermissionHelper
 * when the activity is created. For each permission it shows a matching message, then requests it
 * together with any companion permissions through PermissionX. Each result goes to an internal
 * callback that moves on to the next permission or, after the last one, tells the outer callback
 * whether every request was granted. A permission the system will no longer prompt for is
 * remembered in PermissionPrefs, so a later run reports forceDenied without asking again.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.permissionx.guolindev.PermissionMediator
import unnamed.AdUtils
import unnamed.PermissionPrefs

class PermissionAsKDialog : DialogFragment() {

    /**
     * Outer callback that gets the final result; when PermissionHelper supplies no listener, a
     * default one only dismisses the dialog.
     */
    private lateinit var permissionCallback: PermissionHelper.PermissionCallback
    /**
     * Position of the next permission to request; it is advanced before each request, so index
     * minus one is the permission currently being asked for.
     */
    private var permissionIndex: Int = 0
    private lateinit var toastView: TextView
    private lateinit var permissions: List<String>
    private lateinit var resultCallback: PermissionHelper.PermissionCallback
    /**
     * Stays true until any group is denied, which decides whether the final report is grated or
     * denied.
     */
    private var grantPending = true
    /**
     * Message shown for each permission, keyed by permission name; a missing key shows empty text.
     */
    private val messages = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode("")
    )

    init {
        // On Android O and later, adds or replaces two entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            messages[StringDecoder.decode("")] = StringDecoder.decode("")
            messages[StringDecoder.decode("")] = StringDecoder.decode("")
        }
    }

    /**
     * Builds the request from the given permission plus, for two specific permissions, the
     * companion permissions that must be asked for with them; the result goes to resultCallback.
     */
    private fun requestPermissionGroup(permissionApply: String) {
        val permissionGroup = arrayListOf(permissionApply)
        if (permissionApply == StringDecoder.decode("")) {
            permissionGroup.add(StringDecoder.decode(""))
        }
        if (permissionApply == StringDecoder.decode("")) {
            permissionGroup.add(StringDecoder.decode(""))
            permissionGroup.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissionGroup.add(StringDecoder.decode(""))
            }
        }

        PermissionMediator(this@PermissionAsKDialog).permissions(ArrayList(permissionGroup))
            .request { allGranted, _, _ ->
                if (allGranted) {
                    resultCallback.grated()
                } else {
                    // The system will not ask again for this permission, so remember it
                    if (!shouldShowRequestPermissionRationale(permissions[permissionIndex - 1])) {
                        PermissionPrefs.putBoolean(permissions[permissionIndex - 1], true)
                    }

                    resultCallback.denied()
                }
            }
    }

    /**
     * Adds the dialog synchronously and allows state loss, so it can be shown even after the
     * activity has saved its state; any failure is only printed.
     */
    fun showIn(activity: FragmentActivity) {
        try {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(this, this.javaClass.simpleName)
            transaction.commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionHelper.permissions
        // The default callback dismisses the dialog for every outcome; forceDenied also passes the
        // callback to AdUtils first.
        permissionCallback = PermissionHelper.listener ?: object : PermissionHelper.PermissionCallback {
            override fun grated() {
                dismissAllowingStateLoss()
            }
            override fun denied() {
                dismissAllowingStateLoss()
            }
            override fun forceDenied() {
                AdUtils.onForceDenied(this)
                dismissAllowingStateLoss()
            }
        }

        // Steps through the list: each result either requests the next permission or ends the
        // sequence. Example with two permissions: the first is granted, so the second is requested
        // and the index becomes 2; the second is denied, so grantPending turns false and, with no
        // permission left, the dialog closes and reports denied.
        resultCallback = object : PermissionHelper.PermissionCallback {

            override fun grated() {
                if (permissions.size > permissionIndex) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermissionGroup(permissions[permissionIndex++])
                } else {
                    // Reports grated only if no earlier group in this sequence was denied.
                    if (grantPending) {
                        permissionCallback.grated()
                    } else {
                        permissionCallback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            // A denial does not stop the sequence; the remaining permissions are still requested.
            override fun denied() {
                grantPending = false
                if (permissions.size > permissionIndex) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    requestPermissionGroup(permissions[permissionIndex++])
                } else {
                    dismissAllowingStateLoss()
                    permissionCallback.denied()
                }
            }
            override fun forceDenied() {
                AdUtils.onForceDenied(this)
            }
        }
        // With an empty list, or one already worked through, reports success at once without
        // requesting anything.
        if (permissionIndex >= permissions.size) {
            permissionCallback.grated()
            dismissAllowingStateLoss()
            return
        }

        toastView.text = HtmlCompat.fromHtml(messages[permissions[permissionIndex]] ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        var forceDenied = false
        // Runtime permissions exist only from Android M, so older devices skip this check and go
        // straight to the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(), permissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED) {
                // No rationale plus a saved flag means an earlier denial was final, so the user
                // would get no system prompt.
                if (!requireActivity().shouldShowRequestPermissionRationale(permissions[permissionIndex])) {
                    val showRational = PermissionPrefs.getBoolean(permissions[permissionIndex], false)
                    if (showRational) {
                        forceDenied = true
                    }
                }
            }
        }
        if (forceDenied) {
            dismissAllowingStateLoss()
            permissionCallback.forceDenied()
        } else {
            // Advanced before the request so the result handler and the index-minus-one lookup
            // refer to this permission.
            permissionIndex++
            requestPermissionGroup(permissions[permissionIndex - 1])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen style before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent view, so the layout's root layout parameters are not applied.
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }


    /**
     * This override and the lifecycle overrides below only forward each event to the Sensors
     * Analytics tracking helper after the default handling.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
