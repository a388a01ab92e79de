package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声设置状态数据类 - 用于传递铃声设置结果
 */
@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean, // 设置是否成功
    val message: String,    // 结果消息
    val position: Int       // 位置索引
)
