package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

/**
 * 铃声播放状态数据类 - 用于传递铃声播放状态
 */
@Keep
data class PlayingState(
    val categoryId: Int,    // 分类ID
    val isPlaying: Boolean, // 是否正在播放
    val position: Int       // 位置索引
)
