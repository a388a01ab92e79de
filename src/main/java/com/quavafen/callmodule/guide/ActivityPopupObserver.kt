/*
 * Reacts to each emitted string by building a fresh chain of guide steps and starting it, ignoring
 * the string's value. Whether the saved guide time falls before today decides the order: the
 * schedule step runs either before or after the call-setting step, and the chain always ends with
 * the end step. The owner must be an Activity, or the cast fails.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.getDayStartMillis
import java.util.Calendar
import unnamed.CallSettingGuideStep
import unnamed.CheckGuideStep
import unnamed.EndGuideStep
import unnamed.ScheduleGuideStep

class ActivityPopupObserver(
    val dataSource: GuideManager, val owner: LifecycleOwner
) : Observer<String> {
    override fun onChanged(s: String) {
        val activity = owner as Activity

        // True when the saved time is earlier than today's midnight, for example saved at 23:00
        // yesterday gives true, and saved at 08:00 today gives false.
        val isGuideFail = GuideManager.switches.getSavedGuideTime() < Calendar.getInstance().getDayStartMillis()
        val startStep = CheckGuideStep(owner)
        val stepCallSetting = CallSettingGuideStep(activity)
        val stepAfterCallSetting =
            ScheduleGuideStep(owner, isGuideFail)
        val stepEnd = EndGuideStep(activity)
        // Each step is linked with setNext before start, so the whole chain exists before the
        // first step runs.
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
