package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class UnlockDismissCallback(
    @JvmField
    val activity: NewUserUnlockActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (GuideManager.shouldLeftUnlockOn()) {
            EventBus.post(StringDecoder.decode(""), "")
        } else if (GuideManager.isGuideStepEnabled()) {
            EventBus.post(StringDecoder.decode(""), "")
        } else {
            EventBus.post(StringDecoder.decode(""), "")
        }
        activity.finish()
    }
}
