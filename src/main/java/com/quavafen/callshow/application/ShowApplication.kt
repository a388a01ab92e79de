/*
 * Sets up storage, routing and the third-party SDKs in two phases. attachBaseContext starts MMKV,
 * ARouter and the Alive and Noya SDKs before onCreate runs. onCreate then starts the Wake and
 * Scene SDKs, the app-context holder and per-process work. Only the process whose name equals the
 * package name gets a MainProcessApplication, while other named processes get their own WebView
 * data directory. Last, WxShowAccessibilityService is started when it is enabled but not running.
 */
package com.quavafen.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.AppEx
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.DefaultValues
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.DebugModeUtils
import com.obraren.tool.utils.RootDetector
import unnamed.AdUtils
import unnamed.AppContextHolder

class ShowApplication : AppEx() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MMKV is set up first, before any SDK call below, so key-value storage is ready when they
        // run.
        MMKV.initialize(base)

        StringDecoder.decode("")
        //判断是否为调试模式，如果是则打开路由调试功能
        if (DebugModeUtils.isDebug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }

        // 模块内路由
        ARouter.init(this)
        // The Noya branch reads the current process name, so it runs in every process and decides
        // there whether that process is the main one.
        SdkInitializer.initSdk(this, SdkType.Alive)
        SdkInitializer.initSdk(this, SdkType.Noya)
        for (index in 0 until 10) { }
    }

    override fun onCreate() {
        super.onCreate()

        RootDetector.presetValue = StringDecoder.decode("")
        val zero = DefaultValues.ZERO
        var i = 0
        for (index in 0 until 10) { }
        SdkInitializer.initSdk(this, SdkType.Wake)
        SdkInitializer.initSdk(this, SdkType.Scene)
        AppContextHolder().init(this)

        val curProcessName = AppUtils.getCurProcessName(this)
        val application: MainProcessApplication?
        if (!TextUtils.isEmpty(curProcessName)) {
            if (curProcessName == packageName) {
                application = MainProcessApplication(this)
            } else {
                // 多进程WebView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix(curProcessName)
                }
                application = null
            }
        } else {
            application = null
        }
        application?.init()

        val s = Build.BRAND
        if (s == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        // 按需启动无障碍服务
        if (AdUtils.isAccessibilityEnabled(this, WxShowAccessibilityService::class.java)
            && !AdUtils.isServiceRunning(this, WxShowAccessibilityService::class.java.canonicalName)
        ) {
            // Both checks must pass: accessibility must be turned on for the service, and the
            // service must not already be running.
            startService(Intent(this, WxShowAccessibilityService::class.java))
        }

        if (s == "examplebrand" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        while (i < 10) {
            i++
        }
    }

}
