/*
 * Base for custom-layout notifications. Subclasses supply the layout, the id, the shortcut type
 * and whether it is an image notification; show() then builds and posts the notification. Tapping
 * the content starts the shortcut intent built from the PushConfig. The close PendingIntent sends
 * the notification id to NotifyCloseReceiver, which cancels it.
 */
package com.xm.push.notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import callshow.common.function.shortcut.ShortcutIntents
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.xm.push.bean.PushConfig

/**
 * A notification with a custom layout that opens the app through a shortcut and can be closed
 * from its close button.
 */
abstract class BaseNotify(private val config: PushConfig) {

    abstract fun getShortcutType(): ShortcutType

    abstract fun isImageNotify(): Boolean

    abstract fun getNotifyId(): Int

    abstract fun buildRemoteViews(context: Context): RemoteViews

    open fun getTitle(): String = config.title ?: ""

    fun getPushConfig(): PushConfig = config

    fun createClosePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, NotifyCloseReceiver::class.java)
            .putExtra(NotifyCloseReceiver.EXTRA_NOTIFY_ID, getNotifyId())
        // The notification id doubles as the request code, so each notification keeps its own
        // PendingIntent; with FLAG_UPDATE_CURRENT, a shared code would overwrite the earlier
        // extra.
        return PendingIntent.getBroadcast(
            context, getNotifyId(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createContentPendingIntent(context: Context): PendingIntent {
        // The config id travels as a string, together with the url, the style and the subclass's
        // shortcut type.
        val parcel = ShortcutParcel(getShortcutType(), config.url, config.id.toString(), config.style)
        return PendingIntent.getActivity(
            context, getNotifyId(), ShortcutIntents.create(context, parcel),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    open fun show(context: Context) {
        val remoteViews = buildRemoteViews(context)
        // A zero application icon falls back to a system icon, because a notification needs a
        // small icon. Image notifications are ongoing, so the user cannot swipe them away and must
        // use the close button.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(getTitle())
            .setCustomContentView(remoteViews)
            .setContentIntent(createContentPendingIntent(context))
            .setAutoCancel(true)
            .setOngoing(isImageNotify())
        if (isImageNotify()) {
            // The same RemoteViews are also used for the expanded state.
            builder.setCustomBigContentView(remoteViews)
        }
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.notify(getNotifyId(), builder.build())
    }

    companion object {
        /** The silent channel the push notifier creates. */
        const val CHANNEL_ID = "8888"
    }
}
