package unnamed

import android.app.Activity
import callshow.common.function.permission.notification.NotificationBadge
import com.quavafen.callmodule.guide.ShowTimeRecorder

/**
 * The guide step that leads a new user to set a call show: while the guide has not been shown
 * today, it opens the new-user video page, then hands on.
 */
class CallSettingGuideStep(private val activity: Activity) : GuideStep() {

    override fun proceed() {
        if (!ShowTimeRecorder.isShownToday() && !activity.isFinishing) {
            NotificationBadge.open(GUIDE_PAGE)
        }
        nextStep()?.proceed()
    }

    companion object {
        private const val GUIDE_PAGE = "/guide/NewUserVideoActivity"
    }
}
