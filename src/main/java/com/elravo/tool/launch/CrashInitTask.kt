/*
 * Startup task that sets up Bugly crash reporting: it logs an event, builds a user strategy with
 * the app channel and device model, then starts the reporter with the tool service's app id and
 * the test-mode flag.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.DebugModeUtils
import com.obraren.tool.utils.DeviceInfo
import unnamed.AnonymousIdProvider
import unnamed.EventReporter
import com.obraren.tool.router.ProviderRouter

class CrashInitTask(private val application: Application?) : Runnable {

    override fun run() {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""))
        val strategy = CrashReport.UserStrategy(application)
        strategy.setAppChannel(AnonymousIdProvider.getChannel(application))
        DeviceInfo.getModel()
        strategy.setDeviceModel(Build.MODEL)
        // The !! throws if the router has no tool service, so this task must run after that
        // service is registered.
        val service = ProviderRouter.getInstance().getToolService()!!
        CrashReport.initCrashReport(application, service.getBuglyAppId(), DebugModeUtils.isTestMode(), strategy)
    }
}
