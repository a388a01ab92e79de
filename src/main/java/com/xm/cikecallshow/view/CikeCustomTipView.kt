package com.xm.cikecallshow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import callshow.common.function.permission.notification.NotificationBadge
import com.xm.cikecallshow.databinding.CikeLayoutCustomTipBinding
import kotlin.jvm.JvmOverloads

class CikeCustomTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = CikeLayoutCustomTipBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun showPermissionTip() {
        NotificationBadge.visible(this)
        NotificationBadge.visible(binding.tvBtn)
        binding.tvTip.text = "自制视频需要访问手机相册"
    }

    fun showEmptyTip() {
        NotificationBadge.visible(this)
        binding.tvTip.text = "当前相册内无可用视频"
        NotificationBadge.gone(binding.tvBtn)
    }

    fun setOpenClickListener(open: View.OnClickListener?) {
        binding.tvBtn.setOnClickListener(open)
    }
}
