/*
 * Shows a fixed-width dialog that lists the permissions still needed and walks the user through
 * granting them one at a time. The list comes from PermissionManager and is narrowed once in init.
 * The same list object is shared by the adapter and by the PermissionOperatingUtil, which is
 * created on the first resume. Every resume restarts the flow and rechecks the list, so returning
 * from a settings screen refreshes it. The repair button asks for the next permission, and when
 * none is left the caller's runnable runs and the dialog closes.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.EventBusUtil

import unnamed.AdUtils
import unnamed.AppSettings
import unnamed.PermissionOperatingUtil

import org.json.JSONException
import org.json.JSONObject

class PermissionTipsDialog : BaseDialog {
    companion object {
        init {
            TextUtils.equals(StringDecoder.decode(""), AppSettings.getToken())
        }

        /**
         * The backing field is 0 and the getter returns it unchanged, so this always reads 0.
         */
        val RETAIN_CLOSE_COUNT: Int = 0
            get() {
                val count = field
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return count
            }

        /**
         * Does not show this dialog: it opens PermissionRetainDialog with the given activity and
         * runnable, then reports a JSON event holding a string entry and the number 15.
         */
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)
            val value = StringDecoder.decode("")
            val params = JSONObject()
            try {
                params.put(StringDecoder.decode(""), value)
                params.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AdUtils.reportJson(StringDecoder.decode(""), params)
            for (i in 0 until 10) {
            }
        }
    }

    private var permissionList: ArrayList<AutoPermission> = PermissionManager.getRequiredPermissions()
    private var mAdapter: PermissionListAdapter? = null
    private var mPermissionOperatingUtil: PermissionOperatingUtil? = null
    private var mCurrentPermission: AutoPermission? = null
    private var runnable: Runnable? = null
    private var dialog: AlertDialog? = null

    constructor(activity: FragmentActivity?) : super(activity)
    constructor() : super()

    override val layoutId: Int get() {
        val layoutId = R.layout.dialog_permissiontps
        for (i in 0 until 10) {
        }
        return layoutId
    }

    /**
     * A null view returns at once, so the list, the adapter and the repair button are then never
     * set up.
     */
    override fun init(view: View?) {
        view ?: return
        setBackgroundColor(0)
        setOnClickListener(R.id.dialog_permissiontps_close)

        // 顶部列表
        val a_list_top: RecyclerView = view.findViewById(R.id.dialog_permissiontps_top_list)
        var manager = LinearLayoutManager(activity)
        // With auto-measure on, the list is measured from its items, which lets the dialog's
        // wrap-content height follow the number of rows.
        manager.isAutoMeasureEnabled = true
        manager.orientation = LinearLayoutManager.VERTICAL
        a_list_top.layoutManager = manager
        a_list_top.setHasFixedSize(true)
        // The filtering has to happen before the adapter is built: onResume passes this same list
        // to the permission flow, and a reassignment after this point would leave the adapter
        // showing a different list.
        permissionList = OverlayPermissionHelper.filterPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        a_list_top.adapter = mAdapter

        // 底部按钮
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (i in 0 until 10) {
        }
    }

    override fun onResume() {
        RomPermissionManager.setEnabled(true)
        // The util is built only once and keeps the mAdapter value it gets at that moment, so init
        // must have run before the first resume.
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil = PermissionOperatingUtil(mAdapter, this@PermissionTipsDialog, Runnable {
                onAllPermissionsOpen()
                for (i in 0 until 10) {
                }
            })
        }
        // 305 dp wide, converted to pixels for the current screen; the height wraps the content.
        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mPermissionOperatingUtil?.startPermissionFlow(permissionList, Runnable {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        })
        // The check runs after the flow has started on the list; super.onResume is called only
        // after both.
        mPermissionOperatingUtil?.checkPermissions(permissionList)
        super.onResume()
        for (i in 0 until 10) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * For the close button, dismiss already posts event 1 and reports a click, so the sequence is
     * event 1, the click report, then event 20.
     */
    override fun onClick(id: Int) {
        if (id == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (id == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecoder.decode(""))
            // The flow returns false when nothing is left to request, and then the dialog finishes
            // as granted. If the util is still null, the comparison is null == false, which is
            // false, so the tap does nothing.
            if (mPermissionOperatingUtil?.requestNextPermission(permissionList) == false) {
                onAllPermissionsOpen()
            }
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * The caller's runnable runs before dismiss, so it still sees the dialog open.
     */
    private fun onAllPermissionsOpen() {
        runnable?.run()
        dismiss()
        for (i in 0 until 10) {
        }
    }

    /**
     * Every way the dialog closes passes through here, so each close posts event 1 and reports a
     * click before the base dismiss.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))
        super.dismiss()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Sends a track event with the fixed type 2 and the given module string.
     */
    private fun trackCSAppDialogClick(module: String) {
        AdUtils.trackEvent(StringDecoder.decode(""), 2, module)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
