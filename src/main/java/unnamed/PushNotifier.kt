/*
 * Shows push notifications in a style chosen by the config's style prefix, and remembers the last
 * image-style config so that showPushBar can show it again as a persistent bar. Every show path
 * first makes sure the silent channel exists on Android O and later. The notify_image path also
 * updates a per-config show-count cache in MmkvStore, and the end-of-call path builds a throwaway
 * config with id -1.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.util.ext.toDateString
import callshow.common.util.ext.toMillis
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

/**
 * 通知栏干预类
 */
object PushNotifier {

    /**
     * This is set only by the image branch of showPushNotification and stays null until then,
     * which makes showPushBar do nothing.
     */
    private var config: PushConfig? = null

    /**
     * 显示通知栏
     */
    @JvmStatic
    fun showPushBar(context: Context) {
        // Both the ad gate and a previously stored image config are required. Passing isPersist =
        // true suppresses the 展示 event, so only 关闭后展示 is tracked.
        if (AdUtils.isEnabled() && config != null) {
            EventTracker.track("常驻通知栏", config!!.id.toString(), "关闭后展示")
            showPushNotification(context, config!!, isPersist = true)
        }
    }

    /**
     * 显示推送通知
     *
     * @param config       配置
     * @param pushBehavior 推送展示次数缓存
     */
    fun showPushNotification(context: Context, config: PushConfig, pushBehavior: PushBehaviorCache? = null, isPersist: Boolean = false) {
        createSilentChannel(context)
        // The prefixes are checked in order. "notify_image" does not start with "image", so the
        // branches never overlap, and a null or other style shows nothing once the channel has
        // been created.
        if (config.style?.startsWith("image") == true) {
            this.config = config
            if (!isPersist) {
                EventTracker.track("常驻通知栏", config.id.toString(), "展示")
            }
            ImageNotify(config).show(context)
        } else if (config.style?.startsWith("notify_image") == true) {
            pushBehavior?.let {
                val cacheKey: String = "key_notify_push_behavior_cache" + config.id
                // The new cache adds one to the previous show count and stamps the current time;
                // for example, a cached showTimes of 2 is saved as 3 under the key suffixed with
                // the config id.
                val cache = PushBehaviorCache(config.id, it.showTimes + 1, toMillis(Calendar.getInstance()))
                MmkvStore.putParcelable(cacheKey, cache)
            }
            NotificationBadge.record("触发推送", toDateString(Calendar.getInstance()), config.id.toString())
            ImagePushNotify(config).show(context)
        }
    }

    fun getConfig(): PushConfig? {
        return config
    }

    fun showSilentPush(context: Context, locationTag: String?, answerBeforePickup: Boolean, ringDuration: Long) {
        createSilentChannel(context)
        EndOfCallNotify(PushConfig().apply {
            id = -1
            this.style = "1"
        }, locationTag, answerBeforePickup, ringDuration).show(context)
    }

    /**
     * On API 26 and later this registers group 静默通知 and channel 8888 at high importance with
     * lights, vibration and sound turned off. Older versions have no channels, so nothing is done.
     */
    private fun createSilentChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context)
            val channelGroup = NotificationChannelGroup("静默通知", "静默通知")
            manager.createNotificationChannelGroup(channelGroup)
            val channel = NotificationChannel("8888", "静默通知", NotificationManager.IMPORTANCE_HIGH)
            channel.group = "静默通知"
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf()
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
        }
    }
}
