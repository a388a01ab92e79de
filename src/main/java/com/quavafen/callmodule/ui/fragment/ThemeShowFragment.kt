package com.quavafen.callmodule.ui.fragment

import com.quavafen.callshow.StringDecoder

@JvmField
val ARGS_VIDEO_CLASS = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_POSITION =
    StringDecoder.decode("") //视频在当前list内的position
@JvmField
val NEW_PROCESS_TYPE = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_PAGE_NUMBER = StringDecoder.decode("") //视频页码
@JvmField
val ARGS_VIDEO_PAGE_TYPE =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_CATEGORY_NAME =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_CATEGORY =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WECHAT =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_DYNAMIC =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_RINGTONE =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME_ID =
    StringDecoder.decode("")


@JvmField
val DATA_SOURCE_FROM_WALLPAPER =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WALLPAPER_STATIC =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_FROM_TAB =
    StringDecoder.decode("")
