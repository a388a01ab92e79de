package com.xm.push.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How often a push was shown and when it was last shown.
 */
@Parcelize
data class PushBehaviorCache(val id: Int, val showTimes: Int, val time: Long) : Parcelable
