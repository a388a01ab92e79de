/*
 * Shows the incoming-call screen. initView picks a downloaded call-show theme for the caller,
 * preferring the contact's own theme over the current global one. If a path is found and
 * FlagStore.isFirstFlagSet holds, it passes that path and a type to CallView, whose accept and
 * reject callbacks go to CallManager; otherwise it fills the default number and location labels.
 * The accept and reject buttons are wired in both cases. While the fragment is registered on
 * EventBus, number events relabel the default view.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionChecker2
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StoragePaths

/**
 * Description: 来电界面
 */
class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(
            layoutInflater, container, false
        )
    }

    @SuppressLint("")
    override fun initView() {
        // The number comes from the shared CallManager and drives both the theme lookup and the
        // default labels.
        val phone = CallManager.getInstance().getPhoneNumber()

        /**
         * 根据手机号查询当前是否允许来电秀
         */
        var initPath: String? = null

        // An empty number skips the per-contact lookup, so only the global theme is considered.
        val contactTheme = if (!TextUtils.isEmpty(phone)) {
            /**
             * 优先走单联系人来电秀逻辑
             */
            ThemeDao.getSingleContactTheme(phone)
        } else {
            null
        }

        // type starts at 1 and becomes 0 only for a video theme whose video download succeeded.
        var type = 1
        if (contactTheme != null) {
            /**
             * 1. 单联系人来电秀存在，设置初始化路径
             */
            if (contactTheme.isVideo() && contactTheme.isVideoDownloadSuccess) {
                // Example: a contact theme with isVideo true and a finished video download gives
                // type 0 and the instance file path keyed by its id. An image-only download keeps
                // type 1 with the sub file path, and neither leaves initPath null.
                type = 0
                initPath = StoragePaths.getInstanceFilePath(contactTheme.id)
            } else if (contactTheme.isImageDownloadSuccess) {
                initPath = StoragePaths.getSubFilePath(contactTheme.id)
            }
        } else {
            /**
             * 2. 单联系人来电秀不存在，查询当前设置的来电秀是否下载完成。
             */
            val currentSettingTheme = ThemeDao.getCurrentSettingTheme()
            // With no contact theme and no current setting theme, initPath stays null and the
            // default UI is shown.
            if (currentSettingTheme != null) {
                if (currentSettingTheme.isVideo() && currentSettingTheme.isVideoDownloadSuccess) {
                    type = 0
                    // Global themes use base paths instead of paths keyed by a theme id.
                    initPath = StoragePaths.getInstanceBasePath()
                } else if (currentSettingTheme.isImageDownloadSuccess) {
                    initPath = StoragePaths.getBasePath()
                }
            }
        }
        // CallView is used only when a path was found and FlagStore.isFirstFlagSet is true; if
        // either is missing, the default labels are filled instead.
        if (!TextUtils.isEmpty(initPath) && FlagStore.isFirstFlagSet) {
            try {
                // A failure while passing the number is printed and ignored, so type, source and
                // listener are still set.
                binding.callView.setPhoneNumber(phone)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            /**
             * 有合适的本来电秀，优先加载
             */
            binding.callView.setType(type)
            binding.callView.setVideoSource(initPath)
            binding.callView.visibility = View.VISIBLE
            // CallView's own accept and reject actions call the same CallManager methods as the
            // fallback buttons below.
            binding.callView.setOnUserActionListener(object : CallView.OnUserActionListener {
                override fun actionAccept() {
                    /**
                     * 接听电话
                     */
                    CallManager.getInstance().acceptCall(mActivity)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun actionReject() {
                    /**
                     * 取消接听电话
                     */
                    CallManager.getInstance().hangUp()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
        } else {
            /**
             * 无合适的本地来电秀，加载默认UI
             */
            val contactName = SystemUtil.getContactName(phone, requireActivity())
            // Shows the contact name when found, otherwise the raw number.
            binding.tvPhoneNumber.text = contactName ?: phone
            // The location lookup needs a non-empty number and every permission in
            // permissionListD; without them tvLocation keeps its layout visibility.
            if (!TextUtils.isEmpty(phone) && PermissionChecker2.hasAllPermissions(
                    PermissionChecker2.permissionListD, requireContext()
                )
            ) {
                SystemUtil.queryPhoneNumberInfo(requireContext(), phone) {
                    if (it != null && (!it.province.isNullOrEmpty() || !it.city.isNullOrEmpty())) {
                        binding.tvLocation.visibility = View.VISIBLE
                        binding.tvLocation.text = "${it.province} ${it.city}"
                    }
                }
            }
        }

        // These buttons are wired whichever UI was chosen above.
        binding.btnReject.setOnClickListener {
            CallManager.getInstance().hangUp()
        }

        binding.btnAccept.setOnClickListener {
            CallManager.getInstance().acceptCall(mActivity)
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            // Only code 8 is handled: the data is taken as the number, the label is refreshed with
            // its contact name, and a location lookup follows if the data is non-empty.
            8 -> {
                val contactName = SystemUtil.getContactName(event.data, requireContext())
                binding.tvPhoneNumber.text = contactName ?: event.data
                if (!TextUtils.isEmpty(event.data)) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), event.data) {
                        if (it != null && (!it.province.isNullOrEmpty() || !it.city.isNullOrEmpty())) {
                            binding.tvLocation.visibility = View.VISIBLE
                            binding.tvLocation.text = "${it.province} ${it.city}"
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}
