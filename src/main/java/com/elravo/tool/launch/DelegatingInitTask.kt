/*
 * Chains init callbacks: on completion each link logs an event, clears the development flag, token
 * and pref flag in AppSettings, then hands completion to its next link, so links run in the order
 * they were nested.
 */
package com.elravo.tool.launch

import com.quavafen.callshow.StringDecoder
import unnamed.AppSettings
import unnamed.Callback2
import unnamed.EventReporter

/**
 * 初始化任务
 * 不断递归调用来保证任务的有序性
 */
class DelegatingInitTask : Callback2 {

    private val next : Callback2?

    constructor(next: Callback2?) {
        this.next = next
    }

    override fun onComplete() {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""))
        AppSettings.saveDevelopmentFlag(false)
        AppSettings.setToken("")
        AppSettings.savePrefFlag(false)
        // A null next ends the chain; settings are always cleared before the next link runs.
        this.next?.onComplete()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
