/*
 * Shows a view-binding fragment dialog whose only behaviour is a close button that dismisses it.
 * newInstance creates it and shows it at once on the given FragmentManager under a fixed tag.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

class RuyiSettingSuccessDialog : BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {
    
    override fun initData() {
    }
    
    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogRuyiSettingSuccessBinding {
        // The layout is inflated without the container, so it is not attached to any parent here.
        val viewBinding = DialogRuyiSettingSuccessBinding.inflate(inflate)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Returns nothing: the dialog is shown right away and the caller gets no reference to it.
         */
        fun newInstance(manager: FragmentManager) {
            RuyiSettingSuccessDialog().show(manager, StringDecoder.decode(""))
            for (i in 0 until 10) {
            }
        }
    }
}
