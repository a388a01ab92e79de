/*
 * Starts one SDK per call, chosen by SdkType. ShowApplication calls it four times: Alive and Noya
 * during attachBaseContext, then Wake and Scene during onCreate. Noya builds a BucketConfig,
 * starts ToolBucket with it and then turns RootDetector on. Scene hands a SdkInitCallback to
 * AppLauncher so the launcher can call its hooks. Wake runs StartupTasks.checkMainProcess.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.os.Build
import com.chideandroid.server.ctsbreeze.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.bucket.ToolBucket
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.RootDetector
import unnamed.AppLauncher
import unnamed.AppContextUtils

object SdkInitializer {
    /**
     * Reference name for the main process; the Noya branch compares it with the running process
     * name so ToolBucket knows whether it is in the main process.
     */
    @JvmField
    val mainProcessName: String = StringDecoder.decode("")

    fun initSdk(application: Application, type: SdkType) {
        if (type == SdkType.Alive) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else if (type == SdkType.Noya) {
            // Every builder field is set from decoded constants, stored flags or fixed values
            // before build() is called.
            val builder = BucketConfig.Builder()
            builder.productId(StringDecoder.decode(""))
            builder.debug(MmkvStore.getBoolean("DEBUG_LOG", false))
            builder.appKey(StringDecoder.decode(""))
            builder.appSecret(StringDecoder.decode(""))
            builder.channel(StringDecoder.decode(""))
            builder.subChannel(StringDecoder.decode(""))
            builder.reportUrl(StringDecoder.decode(""))
            builder.platform(StringDecoder.decode(""))
            builder.appVersion(StringDecoder.decode(""))
            builder.iconRes(R.mipmap.tm)
            builder.userId("")
            builder.deviceId("")
            builder.tokenKey(StringDecoder.decode(""))
            builder.accessKey(StringDecoder.decode(""))
            builder.secretKey(StringDecoder.decode(""))
            builder.signKey(StringDecoder.decode(""))
            // These activity classes are passed to ToolBucket as its activity whitelist.
            builder.activityWhitelist(
                listOf<Class<*>>(
                    MainActivity::class.java, ThemeDetailAct::class.java,
                    LaunchActivity::class.java, FixToolActivity::class.java, MineLikeActivity::class.java,
                    CallEndedActivity::class.java, CallActivity::class.java
                )
            )
            builder.mode(1)
            val processName = AppContextUtils.getProcessName(application)
            // mainProcess is true only when the running process name equals mainProcessName
            // exactly.
            builder.mainProcess(processName == mainProcessName)
            builder.launchActivity(LaunchActivity::class.java)
            builder.enabled(true)
            builder.mainProcessName(mainProcessName)
            val config = builder.build()
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            ToolBucket.init(application, config)
            // RootDetector is switched on only after ToolBucket.init returns;
            // SdkInitCallback.initDebug later reads this flag to set LogUtils debug output.
            RootDetector.setEnabled(true)
        } else if (type == SdkType.Scene) {
            // Each Scene call creates a new SdkInitCallback and hands it to AppLauncher.
            AppLauncher.init(application, SdkInitCallback())
        } else if (type == SdkType.Wake) {
            // Wake runs only the main-process check; a type outside these four branches does
            // nothing.
            StartupTasks.checkMainProcess(application)
        }
    }
}
