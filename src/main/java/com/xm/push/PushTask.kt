package com.xm.push

import android.app.Application
import com.alibaba.fastjson.JSON
import com.obraren.tool.utils.MmkvStore
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import unnamed.PushNotifier
import java.util.Calendar

/**
 * Runs once a minute while local pushes are on. When none of the app's pages is in front, it
 * shows the configured pushes: the image bar once, and each image notification once a day (its
 * show count and time are kept by [PushNotifier]).
 */
class PushTask(private val application: Application) : Runnable {

    override fun run() {
        if (LocalPushManager.activityCount > 0) {
            return
        }
        val json = MmkvStore.getString(KEY_PUSH_CONFIG, null) ?: return
        val configs = try {
            JSON.parseArray(json, PushConfig::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val today = Calendar.getInstance()
        for (config in configs) {
            val style = config.style ?: continue
            if (style.startsWith("image")) {
                if (PushNotifier.getConfig()?.id != config.id) {
                    PushNotifier.showPushNotification(application, config)
                }
            } else if (style.startsWith("notify_image")) {
                val behavior = MmkvStore.getParcelable(KEY_BEHAVIOR_PREFIX + config.id, PushBehaviorCache::class.java)
                    ?: PushBehaviorCache(config.id, 0, 0L)
                if (!isSameDay(behavior.time, today)) {
                    PushNotifier.showPushNotification(application, config, behavior)
                }
            }
        }
    }

    private fun isSameDay(time: Long, day: Calendar): Boolean {
        val shown = Calendar.getInstance().apply { timeInMillis = time }
        return shown.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            shown.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        /** Where [unnamed.PushConfigApi] keeps the configs it loaded. */
        const val KEY_PUSH_CONFIG = "key_push_config"
        /** Where [PushNotifier] keeps each image notification's show count. */
        const val KEY_BEHAVIOR_PREFIX = "key_notify_push_behavior_cache"
    }
}
