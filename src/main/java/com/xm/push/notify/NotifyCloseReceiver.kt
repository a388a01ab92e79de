/*
 * Reads the id that BaseNotify's close intent puts in and cancels that notification.
 */
package com.xm.push.notify

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Closes a push notification when its close button is tapped.
 */
class NotifyCloseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra(EXTRA_NOTIFY_ID, -1)
        // -1 marks a missing extra, and in that case nothing is cancelled.
        if (id != -1) {
            context.getSystemService(NotificationManager::class.java)?.cancel(id)
        }
    }

    companion object {
        const val EXTRA_NOTIFY_ID = "notify_id"
    }
}
