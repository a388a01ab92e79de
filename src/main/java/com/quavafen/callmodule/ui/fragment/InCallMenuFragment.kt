/*
 * Hosts the in-call menu layout; it only inflates FragmentIncallMenuBinding.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavafen.callmodule.databinding.FragmentIncallMenuBinding
import com.quavafen.callmodule.simple.base.SimpleFragment

/**
 * Description:通话中菜单
 */
class InCallMenuFragment : SimpleFragment<FragmentIncallMenuBinding>() {
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentIncallMenuBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Left empty, so the menu views get no listeners or data here.
     */
    override fun initView() {
    }

}
