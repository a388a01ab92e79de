/*
 * Shows the outgoing-call screen. On setup it puts InCallMenuFragment in the in-call container and
 * labels the number from CallManager with a contact name or the raw digits, plus a province and
 * city location when one is found. After onCreate registers it on the default EventBus,
 * onCallEvent receives MessageEvents on the main thread. By each event's what code it updates a
 * counter, relabels the number, swaps child fragments in the container or sets call info text.
 * onDestroy unregisters it.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionChecker2
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 手动拨打电话界面
 */
class DialFragment : SimpleFragment<FragmentDialBinding>() {

    /**
     * attachToParent is false, so the inflated view is not added to container here.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDialBinding.inflate(
            layoutInflater, container, false
        )
    }

    @SuppressLint("")
    override fun initView() {
        // commitAllowingStateLoss lets the replace run even after the host state was saved, at the
        // cost of that change being lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.inCallContainer, InCallMenuFragment(), StringDecoder.decode(""))
            .commitAllowingStateLoss()
        val phone = CallManager.getInstance().getPhoneNumber()
        val contactName = SystemUtil.getContactName(phone, requireActivity())
        // Falls back to the raw number when no contact name is found, so an unknown caller shows
        // the digits themselves.
        binding.tvPhoneNumber.text = contactName ?: phone
        // The location lookup runs only with a non-empty number and every permission in
        // permissionListD granted; otherwise tvLocation keeps its layout visibility.
        if (!TextUtils.isEmpty(phone) && PermissionChecker2.hasAllPermissions(
                PermissionChecker2.permissionListD, requireContext()
            )
        ) {
            SystemUtil.queryPhoneNumberInfo(requireContext(), phone) {
                // The location row becomes visible only when at least one of province and city has
                // text.
                if (it != null && (!it.province.isNullOrEmpty() || !it.city.isNullOrEmpty())) {
                    binding.tvLocation.visibility = View.VISIBLE
                    binding.tvLocation.text = "${it.province} ${it.city}"
                }
            }
        }

        binding.btnHangUp.setOnClickListener {
            CallManager.getInstance().hangUp()
        }
    }

    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEvent(event: MessageEvent) {
        // Each what code selects one UI update; any code not listed leaves the screen unchanged.
        when (event.what) {
            7 -> {
                // Shows the data plus one, so a data value of "2" displays "3".
                binding.tvCount.visibility = View.VISIBLE
                binding.tvCount.text = "${event.data.toInt() + 1}"
            }

            8 -> {
                // Skips the update while the host activity is missing, finishing or destroyed,
                // because the contact lookup is handed that activity.
                if (mActivity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    val contactName = SystemUtil.getContactName(event.data, requireActivity())
                    binding.tvPhoneNumber.text = contactName ?: event.data
                    if (!TextUtils.isEmpty(event.data)) {
                        SystemUtil.queryPhoneNumberInfo(requireActivity(), event.data) {
                            if (it != null && (!it.province.isNullOrEmpty() || !it.city.isNullOrEmpty())) {
                                binding.tvLocation.visibility = View.VISIBLE
                                binding.tvLocation.text = "${it.province} ${it.city}"
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                println("no, I am going to eat launch")
                            }
                        }
                    }
                }
            }

            5 -> {
                // If no child fragment is registered under the looked-up tag, KeyboardFragment is
                // added under a tag and a fragment found by tag is hidden in the same transaction.
                // Otherwise one tagged fragment is hidden and another shown without adding
                // anything new.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.inCallContainer, KeyboardFragment(), StringDecoder.decode(""))
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction()
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }
            }

            4 -> {
                // Does nothing when this lookup returns null; otherwise it hides that fragment and
                // shows the one found by the second tag.
                val inCallMenuFragment =
                    childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                if (inCallMenuFragment != null) {
                    childFragmentManager
                        .beginTransaction()
                        .hide(inCallMenuFragment)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }
            }

            21 -> {
                // Shows the event data as the call info text exactly as given.
                binding.tvCallInfo.text = event.data
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each register here is paired with the unregister in onDestroy, so events arrive for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
