package unnamed

import android.app.Activity
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.ShowTimeRecorder

/** The last guide step: the guide counts as shown today and is no longer on screen. */
class EndGuideStep(private val activity: Activity) : GuideStep() {

    override fun proceed() {
        ShowTimeRecorder.recordShowTime()
        GuideManager.setGuideVisible(false)
        nextStep()?.proceed()
    }
}
