/*
 * Shows a non-cancelable dialog whose `type` code picks the reminder text and what its open button
 * does. The permission types (`RING_PERMISSION`, `VIDEO_RING_PERMISSION`,
 * `MODIFY_SYSTEM_PERMISSION`) start a permission screen for result through the host activity or
 * fragment, then dismiss. Every other type opens `FixToolActivity` instead. The close button
 * notifies `optionListener`, dismisses, and posts an EventBus message. Which constructor was used
 * decides the host: an `Activity`, a `Fragment`, or neither, in which case the dialog itself is
 * used.
 */
package com.quavafen.callmodule.ui.dialog

import com.blankj.utilcode.util.RomUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.MessageEvent

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityLauncher

public class PermissionStrongDialog : CallShowBaseDialog<DialogPermissionStrongBinding> {
    /**
     * Fixed at construction to one of the companion codes; the no-argument constructor defaults it
     * to `CALLSHOW` (3).
     */
    val type: Int
    /**
     * Called only from the close button, before the dialog dismisses.
     */
    var optionListener: OptionCLickListener? = null
    /**
     * At most one of `activity` and `fragment` is set, depending on the constructor; both stay
     * null for the first two.
     */
    private var activity:Activity? = null
    private var fragment: Fragment? = null


    constructor() {

        this.type = CALLSHOW
    }

    constructor(type: Int) {
        this.type = type
    }

    public constructor(type: Int, pageFragment: Fragment) {
        this.type = type
        this.fragment = pageFragment
    }
    public constructor(type: Int, pageActivity: Activity) {
        this.type = type
        this.activity = pageActivity
    }


    interface OptionCLickListener {
        fun close()
    }

    public fun addOptionListener(optionListener: OptionCLickListener): Unit {
        this.optionListener = optionListener
    }


    /**
     * Back presses and outside taps cannot dismiss the dialog, so it closes only through the
     * buttons below. Types with no branch of their own, including `CALLSHOW`, get the text from
     * the final else branch.
     */
    override fun init(view: View): Unit {
        setCancelable(false);
        if (type == WALLPAPER) {
            binding.tvStrongRemind.setText(StringDecoder.decode(""))
        } else if (type == RING) {
            binding.tvStrongRemind.setText(StringDecoder.decode(""))
        } else if (type == RING_PERMISSION) {
            binding.tvStrongRemind.setText(StringDecoder.decode(""))
        } else if (type == VIDEO_RING_PERMISSION) {
            binding.tvStrongRemind.setText(StringDecoder.decode(""))
        } else {
            binding.tvStrongRemind.setText(StringDecoder.decode(""))
        }
        val hostDialog: PermissionStrongDialog = this
        binding.ivClose.setOnClickListener(View.OnClickListener { v ->
            if (hostDialog.optionListener != null) {
                hostDialog.optionListener!!.close()
            }
            hostDialog.dismiss()
            // Posted after `dismiss()` with event code 36, so subscribers hear about it whether or
            // not a listener was set.
            EventBus.getDefault()
                    .post(
                            MessageEvent(
                                    36,
                                    StringDecoder.decode("")))
        })

        binding.tvOpen.setOnClickListener(
                View.OnClickListener { v ->
                    //需要额外的权限弹窗
                    if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION || type == MODIFY_SYSTEM_PERMISSION) {
                        // `RING_PERMISSION` keeps 1001; `VIDEO_RING_PERMISSION` and
                        // `MODIFY_SYSTEM_PERMISSION` both become 1003, so a result handler cannot
                        // tell those two apart by code.
                        var requestCode: Int = 1001

                        if (type == RING_PERMISSION) {
                            requestCode = 1001
                        } else {
                            requestCode = 1003
                        }

                        val isEmui: Boolean =
                                RomUtils.isHuawei()

                        // The intent route is taken only on Huawei ROMs at API 23 or higher; any
                        // other device uses `RomPermissionManager`.
                        if (isEmui && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val intent: Intent = Intent(StringDecoder.decode(""))
                            intent.setData(
                                    Uri.parse(StringDecoder.decode("") + Utils.getApp().getPackageName()))
                            if (activity != null) {
                                activity!!.startActivityForResult(intent, requestCode)
                            } else {
                                // With no activity and no fragment there is nothing to start the
                                // intent from, so the dialog just closes.
                                if (fragment == null) {
                                    hostDialog.dismiss()
                                    return@OnClickListener
                                }

                                // The result goes to the fragment's host activity, not to the
                                // fragment itself.
                                fragment!!.requireActivity().startActivityForResult(intent, requestCode)
                            }
                            // Any exception from opening the float dialog is swallowed, and this
                            // inner dismiss is then skipped; the dismiss after the branch still
                            // closes the dialog.
                            try {
                                PermissionFloatDialog.startActivity(view.getContext())
                                hostDialog.dismiss()
                            } catch (e: Exception) {
                            }
                        } else {
                            // A fragment host is tried first, then an activity host. With neither,
                            // the dialog is passed to `startPermissionFragment` in their place.
                            // The value 31 is passed unchanged on all three calls.
                            if (fragment != null) {
                                RomPermissionManager.getInstance()
                                        .startPermissionFragment(fragment!!, requestCode, 31)
                            } else if (activity != null) {
                                RomPermissionManager.getInstance()
                                        .openPermissionPage(activity!!, requestCode, 31)
                            } else {
                                RomPermissionManager.getInstance()
                                        .startPermissionFragment(hostDialog, requestCode, 31)
                            }
                        }
                        hostDialog.dismiss()
                    } else {
                        //跳去修复工具
                        if (getActivity() != null
                                && !requireActivity()
                                .isDestroyed() && !requireActivity().isFinishing()) {
                            // Runs only while the host activity is alive; otherwise the click does
                            // nothing and the dialog stays open.
                            ActivityLauncher.startActivityWithExtras(requireActivity(), FixToolActivity::class.java,
                                    StringDecoder.decode("") to false)
                            hostDialog.dismiss()
                        }
                    }
                })
    }


    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): Unit {
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The codes run from 0 to 11 with no duplicates. Only `WALLPAPER`, `RING`, `RING_PERMISSION`
     * and `VIDEO_RING_PERMISSION` get their own text in `init`.
     */
    public companion object {
        public var NEW_USER: Int = 0

        public var USER_RETURN: Int = 1

        public var SING: Int = 2

        public var CALLSHOW: Int = 3

        public var WALLPAPER: Int = 4

        public var RING: Int = 5

        public var RING_PERMISSION: Int = 6

        public var ALL_PERMISSION: Int = 7

        public var OPEN_NOTIFICATION: Int = 8

        public var WATCH_ADVIDEO: Int = 9

        public var VIDEO_RING_PERMISSION: Int = 10

        public var MODIFY_SYSTEM_PERMISSION: Int = 11
    }
}
