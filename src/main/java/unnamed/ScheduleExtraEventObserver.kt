package unnamed

import androidx.lifecycle.Observer
import com.quavafen.callmodule.guide.GuideManager

/** Counts each scheduled guide shown today, which [ScheduleGuideStep] holds against its limit. */
class ScheduleExtraEventObserver(private val step: ScheduleGuideStep) : Observer<String> {
    override fun onChanged(value: String) {
        GuideManager.switches.saveGuideCount(GuideManager.switches.getCachedGuideCount() + 1)
    }
}
