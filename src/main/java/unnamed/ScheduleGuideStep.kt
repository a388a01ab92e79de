/*
 * Decides whether to schedule a timed guide or pass control to the next step in the guide chain.
 * When a timed guide is active and nothing was shown today, it registers two observers tied to
 * lifecycleOwner and checks a daily counter. A stored timestamp from before today resets the
 * count; otherwise the cached count is compared with GuideManager's limit. Scheduling stores the
 * current time and requests A/B test 388, and the test result picks which notification badge call
 * is made.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.util.ext.startOfDayMillis
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.ShowTimeRecorder
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

/**
 * 调度引导
 */
class ScheduleGuideStep(private val lifecycleOwner: LifecycleOwner, private val isDayFirst: Boolean) : GuideStep() {

    override fun proceed() {
        val timedGuideAlreadyShown = GuideManager.isTimedGuideActive()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // Either condition skips scheduling: the guide was already shown today, or no timed guide
        // is active.
        if (ShowTimeRecorder.isShownToday() || !timedGuideAlreadyShown) {
            nextStep()?.proceed()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            //监听数据变更
            EventBus.observe(StringDecoder.decode(""), lifecycleOwner, ScheduleEventObserver(this))
            EventBus.observe(StringDecoder.decode(""), lifecycleOwner, ScheduleExtraEventObserver(this))

            // A missing value reads as 0, which is earlier than any start of day, so a first run
            // always resets the count and schedules.
            var lastReqDate = MmkvStore.getLong(StringDecoder.decode(""), 0L)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            var today = Calendar.getInstance()
            //如果上次记录时间早于今天，则重置次数
            if (lastReqDate < startOfDayMillis(today)) {
                GuideManager.switches.saveGuideCount(0)
                scheduleGuide()
            } else { //否则判断已展示次数
                val showCount = GuideManager.switches.getCachedGuideCount()
                // The value from getTimedGuideDuration serves as the show limit here. For example,
                // a cached count of 2 with a limit of 3 schedules again, while 3 of 3 passes on to
                // the next step.
                val maxCount = GuideManager.getTimedGuideDuration()
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                if (showCount < maxCount) scheduleGuide() else nextStep()?.proceed()
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    private fun scheduleGuide() {
        //保存当前时间
        val currentTimeMillis = System.currentTimeMillis()
        MmkvStore.putLong(StringDecoder.decode(""), currentTimeMillis)
        for (i in 0 until 10) {
        }

        // Only the result string is used; the type argument is ignored.
        CommonABTestManager.requestTest(388) { type, result -> onAbTestResult(result) }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    companion object {
        /**
         * It is declared as an extension in the companion so that it can reach the private
         * isDayFirst of the instance it is called on.
         */
        fun ScheduleGuideStep.onAbTestResult(result: String?) {
            val matched = StringDecoder.decode("").equals(result, ignoreCase = true)
            // The plain badge is shown only when this is not the day's first run and the result
            // matches case-insensitively. Every other case uses showWithExtras, with false and
            // isDayFirst as the two extra values.
            if (!this.isDayFirst && matched) {
                NotificationBadge.show(StringDecoder.decode(""))
            } else {
                NotificationBadge.showWithExtras(StringDecoder.decode(""), StringDecoder.decode("") to false, StringDecoder.decode("") to this.isDayFirst)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
