package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.getDayStartMillis
import java.util.Calendar
import unnamed.AfterCallSettingGuideStep
import unnamed.CallSettingGuideStep
import unnamed.EndGuideStep
import unnamed.StartGuideStep

class ActivityPopupObserver(
    val dataSource: GuideManager, val owner: LifecycleOwner
) : Observer<String> {
    override fun onChanged(s: String) {
        val activity = owner as Activity

        val isGuideFail = GuideManager.switches.getSavedGuideTime() < Calendar.getInstance().getDayStartMillis()
        val startStep = StartGuideStep(owner)
        val stepCallSetting = CallSettingGuideStep(activity)
        val stepAfterCallSetting =
            AfterCallSettingGuideStep(owner, isGuideFail)
        val stepEnd = EndGuideStep(activity)
        if (isGuideFail) {
            startStep.setNext(stepAfterCallSetting)
            stepAfterCallSetting.setNext(stepCallSetting)
            stepCallSetting.setNext(stepEnd)
        } else {
            startStep.setNext(stepCallSetting)
            stepCallSetting.setNext(stepAfterCallSetting)
            stepAfterCallSetting.setNext(stepEnd)
        }

        startStep.start()
    }
}
