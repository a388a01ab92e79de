/*
 * A fragment that drives its tip view from the video list held by its own CustomViewModel.
 * initView shows the permission tip and installs the click listeners, each given this fragment.
 * initData then watches the list: an empty list shows the empty tip, and a non-empty list passes
 * the tip view to NotificationBadge.gone. hidePermissionView and permissionGuide are public so
 * other code can switch the tip.
 */
package com.xm.cikecallshow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callshow.common.function.permission.notification.NotificationBadge
import com.alibaba.android.arouter.facade.annotation.Route
import com.obraren.tool.base.fragment.AbstractFragment
import com.quavafen.callmodule.custom.vm.CustomViewModel
import com.xm.cikecallshow.databinding.CikeFragmentCustomBinding

/**
 * The self-made video page: asks for the album, then lists the phone's videos; its entry opens
 * the video list page.
 */
@Route(path = "/cike/CikeCustomFragment")
class CikeCustomFragment : AbstractFragment<CikeFragmentCustomBinding>() {

    val viewModel: CustomViewModel by viewModels()

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): CikeFragmentCustomBinding =
        CikeFragmentCustomBinding.inflate(inflater, parent, false)

    override fun initView() {
        binding.tipView.showPermissionTip()
        binding.tipView.setOpenClickListener(CikeCustomPermissionClickListener(this))
        binding.tvMake.setOnClickListener(CikeCustomVideoClickListener(this))
    }

    override fun initData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is not touched after that.
        viewModel.videos.observe(viewLifecycleOwner) { videos ->
            if (videos.isEmpty()) {
                binding.tipView.showEmptyTip()
            } else {
                hidePermissionView()
            }
        }
    }

    fun hidePermissionView() {
        NotificationBadge.gone(binding.tipView)
    }

    fun permissionGuide() {
        binding.tipView.showPermissionTip()
    }
}
