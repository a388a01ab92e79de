/*
 * Shows a guide dialog about setting the default phone app. Its title and content text depend on
 * `type`, and the content embeds the app's display name. Only types 1 and 2 change the text; any
 * other value keeps the layout's defaults.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AppHelper

/**
 * 默认电话指引弹框
 *
 */
class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {


        // Type 1 takes the name from `AppUtils.getAppName()` for the running app. Type 2 looks up
        // the name by this activity's package through `AppHelper`.
        when (type) {
            1 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text =
                    StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            }
            2 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text =
                    StringDecoder.decode("") + AppHelper.getAppName(activity, activity.packageName) + StringDecoder.decode("")
            }
        }
    }
}
