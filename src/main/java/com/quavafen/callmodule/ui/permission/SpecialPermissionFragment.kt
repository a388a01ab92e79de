/*
 * A fragment that, when its boolean argument is set, opens a system screen for choosing the
 * default dialer as soon as its view is initialised, then hands the activity result to a callback
 * supplied by the caller. showInstance creates the fragment, stores the callback and the flag, and
 * adds it to the given FragmentManager without a container view. initView then launches the
 * request with REQUEST_CHANGE_DIALER, and onActivityResult forwards whatever comes back. The
 * callback lives only in an instance field, so a fragment recreated by the system starts with no
 * callback.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.putArguments
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

class SpecialPermissionFragment : AbstractFragment<ViewBinding>() {


    /**
     * Reads the flag from the arguments on first access only; NONE skips locking, which suits
     * reads made from lifecycle callbacks on one thread.
     */
    private val isChangeDialerDelegate = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Boolean
    }

    //是否申请来电应用权限
    private val isChangeDialer by isChangeDialerDelegate

    /**
     * Receives requestCode, resultCode and data from onActivityResult; it is set only by
     * showInstance, and while it is null, results are dropped.
     */
    public var result: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    companion object {

        /**
         * Request code passed to both startActivityForResult calls in initView, so the callback
         * can tell this request apart from others.
         */
        const val REQUEST_CHANGE_DIALER = 2345


        /**
         *
         * 显示界面
         *
         * @param manager
         * @param isChangeDialer 是否改变默认来电应用
         * @param result 回调
         */
        fun showInstance(
            manager: androidx.fragment.app.FragmentManager,
            isChangeDialer: Boolean,
            result: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
        ): SpecialPermissionFragment {
            val fragment = SpecialPermissionFragment()
            fragment.result = result
            // The flag goes into the fragment's arguments under the same key that
            // isChangeDialerDelegate reads it back from.
            fragment.putArguments(StringDecoder.decode("") to isChangeDialer)

            manager.beginTransaction().apply {
                add(fragment, StringDecoder.decode(""))
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, at the cost that the transaction may be lost on restore.
                commitAllowingStateLoss()
            }
            return fragment
        }
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return inflateBinding(inflater, container)
    }

    override fun initView() {
        // When the flag is false, nothing is launched, so this fragment never receives a result of
        // its own.
        if (isChangeDialer) {
            val intent = Intent()
            val romInfo = RomUtils.getRomInfo()
            val version = romInfo.version
            //华为 5.0.1 版本先尝试跳转默认应用设置页
            if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains(
                    "5.0.1"
                )
            ) {
                // Explicit component for the settings screen's preferred-apps list; on a
                // successful start, the return skips the standard request, while a thrown
                // exception falls through to it.
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Standard platform request to become the default dialer, naming this app's package;
            // if the launch throws, the error is printed and no result follows.
            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            intent.putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                requireContext().packageName
            )
            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StringBuilder("")
            .append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode(""))
            .append(data?.extras).toString()
        // Forwards every result without filtering, including request codes other than
        // REQUEST_CHANGE_DIALER.
        result?.invoke(requestCode, resultCode, data)
    }

    /**
     * 填充布局
     *
     * @param inflater
     * @param container
     */
    protected fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }
}
