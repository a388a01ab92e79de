/*
 * Posts one EventBus event, choosing the branch first by GuideManager.isFeatureEnabled, then
 * isGuideStepEnabled, then neither. Afterwards it finishes the held NewUserUnlockActivity in every
 * case.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus

internal class UnlockDismissCallback(
    @JvmField
    val activity: NewUserUnlockActivity
) : () -> Unit {
    override fun invoke() {
        if (GuideManager.isFeatureEnabled()) {
            EventBus.post(StringDecoder.decode(""), "")
        } else if (GuideManager.isGuideStepEnabled()) {
            EventBus.post(StringDecoder.decode(""), "")
        } else {
            EventBus.post(StringDecoder.decode(""), "")
        }
        activity.finish()
    }
}
