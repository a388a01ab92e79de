/*
 * Reports whether the user allows this app's notifications, using NotificationManagerCompat so
 * callers need no API-level checks.
 */
package com.quavafen.callmodule.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationChecker {

    fun isNotificationEnabled(context: Context): Boolean {
        val compat = NotificationManagerCompat.from(context)
        return compat.areNotificationsEnabled()
    }
}
