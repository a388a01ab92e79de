/*
 * Acts as one link in a chain of guide steps: it either hands control to the next step at once or
 * starts the guide itself. The decision comes from the shown-today record, the persisted-guide
 * switch and the feature flag in GuideManager. When the guide starts, the step registers an
 * observer tied to lifecycleOwner, saves the current time and shows a notification badge, and it
 * does not call the next step itself.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.permission.notification.NotificationBadge
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.ShowTimeRecorder
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore

/**
 * 检查引导状态
 * */
class CheckGuideStep(private val lifecycleOwner: LifecycleOwner) : GuideStep() {

    override fun proceed() {
        // A true result means the guide should not start here, so control passes straight on;
        // nextStep() may return null at the end of the chain.
        if (checkGuideState()) {
            nextStep()?.proceed()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            //监听数据变更
            EventBus.observe(StringDecoder.decode(""), lifecycleOwner, DataChangeObserver(this))

            //记录当前时间
            val currentTimeMillis = System.currentTimeMillis()
            MmkvStore.putLong(StringDecoder.decode(""), currentTimeMillis)
            for (i in 0 until 10) {
            }

            NotificationBadge.show(StringDecoder.decode(""))
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            for (i in 0 until 10) {
            }
        }
    }

    private fun checkGuideState(): Boolean {
        val shownToday = ShowTimeRecorder.isShownToday()
        val persistedGuideEnabled = GuideManager.switches.isPersistedGuideEnabled()
        val featureEnabled = GuideManager.isFeatureEnabled()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // When the feature is off the result is always true, so the step is skipped. When it is
        // on, the step is skipped if the guide was not shown today or the persisted switch is on;
        // for example, shown today with the switch off gives false and starts the guide.
        val result = if (featureEnabled) !shownToday || persistedGuideEnabled else true
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }
}
