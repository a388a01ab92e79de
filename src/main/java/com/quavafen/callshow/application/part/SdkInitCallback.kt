/*
 * Implements AppInitializer, the set of hooks the launcher calls after SdkInitializer starts the
 * Scene SDK, and sends each hook to a reporting, network or ad-SDK helper. Ad setup is split in
 * two. initDebug builds SceneAdParams through buildAdParams and runs either a pre-init or a full
 * init of AdSdkBootstrap, depending on the process. initAds and launch start the ad provider taken
 * from ProviderRouter. Several hooks only pass work to background or delayed threads.
 * requestUserInfo and requestSwitch send requests whose results come back through the caller's
 * IResponse callback, and group info is kept in MmkvStore under KEY_GROUP_INFO.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import android.os.Build
import com.elravo.tool.launch.CrashInitTask
import com.elravo.tool.launch.GroupInfoSync
import com.elravo.tool.launch.PrivacyPolicyListenerWrapper
import com.elravo.tool.launch.StatusReporter
import com.elravo.tool.launch.UmengInitTask
import com.chideandroid.server.ctsbreeze.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdSdkBootstrap
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.utils.DebugModeUtils
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.RootDetector
import com.obraren.tool.utils.ThreadUtils2
import unnamed.AnonymousIdProvider
import unnamed.AppInitializer
import unnamed.AppSettings
import unnamed.CallbackRequest
import unnamed.ChannelReader
import unnamed.DeviceReporter
import unnamed.EventReporter

class SdkInitCallback : AppInitializer {
    override fun initLogger(application: Application) {
        // Crash setup runs off the calling thread, so it may not be finished when initLogger
        // returns.
        ThreadUtils2.runInBackground(CrashInitTask(application))
    }

    override fun initAds(application: Application?) {
        val zero = DefaultValues.ZERO
        for (index in 0 until 10) { }
        // Precondition: application must be non-null; a null here throws NullPointerException
        // before any provider starts.
        val app = application!!

        val provider = ProviderRouter.getInstance().getInitProvider()
        // When ProviderRouter returns no init provider, nothing is initialized and the method
        // returns without error.
        provider?.initialize(app)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initDebug(application: Application?, isAssistProcess: Boolean) {
        // The params are built first so the privacy listener can be wrapped before AdSdkBootstrap
        // receives them.
        val param = buildAdParams(application)
        EventReporter.reportEventPair(StringDecoder.decode(if (isAssistProcess) "" else ""), StringDecoder.decode(""))
        // The anonymous id is registered as the ad SDK's debug device id only when DebugModeUtils
        // reports debug mode.
        if (DebugModeUtils.isDebug()) {
            AdSdkBootstrap.setDebugDeviceId(AnonymousIdProvider.getId(application))
        }
        // Wraps the listener that buildAdParams set in PrivacyPolicyListenerWrapper and stores the
        // wrapper back into the same params.
        param.setPrivacyPolicyListener(PrivacyPolicyListenerWrapper(param.getPrivacyPolicyListener()))
        // Assist processes get only preInit; every other process gets the full init, and both use
        // the same params.
        if (isAssistProcess) {
            AdSdkBootstrap.preInit(application, param)
        } else {
            AdSdkBootstrap.init(application, param)
        }
        // SDK logging follows RootDetector's enabled flag, which SdkInitializer turns on after it
        // starts ToolBucket.
        LogUtils.setDebug(RootDetector.isEnabled())
        if (!isAssistProcess) {
            application!!
        }
    }

    override fun initConfig() {
        StatusReporter.report()
    }

    override fun initNetwork(context: Context?) {
        DeviceReporter.getInstance().uploadDeviceDetails(context, null)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Builds the ad SDK configuration from stored flags, the channel, app resources and fixed
     * values; a null application makes appName and packageName null.
     */
    fun buildAdParams(application: Application?): SceneAdParams {
        val builder = SceneAdParams.builder()
        // DEBUG_LOG defaults to false when it has never been written.
        builder.isDebug(MmkvStore.getBoolean("DEBUG_LOG", false))
        // netMode is 1 outside the test environment and 0 inside it.
        builder.netMode(if (!DebugModeUtils.isTestEnvironment()) 1 else 0)
        builder.appId("")
        builder.appKey(StringDecoder.decode(""))
        builder.appSecret(StringDecoder.decode(""))
        builder.userId("")
        builder.deviceId("")
        builder.productId(StringDecoder.decode(""))
        builder.channel(ChannelReader.getChannel(application))
        builder.platform(StringDecoder.decode(""))
        // versionCode is fixed at 111 here and is not read from the package.
        builder.versionCode(111)
        builder.appName(application?.resources?.getString(R.string.app_name))
        builder.storedChannel(AppSettings.getStoredChannel())
        builder.packageName(application?.packageName)
        // Headers for the ad SDK's requests come from a RequestHeaderProvider built with this
        // application.
        builder.requestHeaderProvider(RequestHeaderProvider(application))
        builder.detectUninstall(false)
        builder.enablePreload(true)
        builder.flavorKey(StringDecoder.decode(""))
        builder.enableInstallCheck(true)
        builder.showDebugView(DebugModeUtils.isDebug())
        // specialChannel receives the 1 or 0 from isSpecialChannel.
        builder.specialChannel(isSpecialChannel(application))
        builder.autoConfig(true)
        val params = builder.build()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return params
    }

    override fun initCore(application: Application, isMainProcess: Boolean) {
        // Umeng setup starts 3000 ms (3 seconds) after initCore, on ThreadUtils2's delayed runner.
        ThreadUtils2.runDelayed(UmengInitTask(isMainProcess, application), 3000L)
    }

    override fun initStats(application: Application) {
        GroupInfoSync.start(application)
    }

    override fun requestUserInfo(callback: IResponse<com.alibaba.fastjson.JSONObject>?) {
        DeviceReporter.getInstance()
        // RequestParams.create must return a CallbackRequest here; any other type throws
        // ClassCastException before a request is sent.
        val request = RequestParams.create(RequestParams.forPath(StringDecoder.decode(""))) as CallbackRequest
        request.execute(callback)
        for (index in 0 until 10) { }
    }

    override fun requestSwitch(callback: IResponse<Boolean>?) {
        DeviceReporter.getInstance()
        val request = RequestParams.create(RequestParams.forPath(StringDecoder.decode(""))) as CallbackRequest
        // The Boolean result arrives later through callback, which is passed on as given, even
        // when null.
        request.execute(callback)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun checkPermission(context: Context, callback: IResponse<Boolean>?) {
        // StatusReporter does the check and answers through callback.
        StatusReporter.check(callback)
    }

    override fun loadAdConfig(
        context: Context?,
        isPreRequest: Boolean,
        from: String?,
        tryForce: Boolean,
        callback: IResponse<Any>?
    ) {
        // All flags go straight to StatusReporter.loadConfig; context is not passed on.
        StatusReporter.loadConfig(isPreRequest, from, tryForce, callback)
    }

    override fun setChannel(sub: String?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initPush(application: Application?) {
    }

    /** Keeps the experiment group the group-info sync found for this app. */
    override fun saveGroupInfo(groupInfo: String?) {
        // A null groupInfo is handed to MmkvStore as it is.
        MmkvStore.putString(KEY_GROUP_INFO, groupInfo)
    }

    /** After the group-info sync: the ad providers start. */
    override fun launch(application: Application?) {
        // launch does the same work as initAds, so a null application throws here as well.
        initAds(application)
    }

    private fun isSpecialChannel(application: Application?): Int {
        // Returns 1 when the app's channel equals the decoded reference channel and 0 otherwise.
        val result = if (ChannelReader.getChannel(application) == StringDecoder.decode("")) {
            1
        } else {
            0
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    companion object {
        /**
         * MmkvStore key under which saveGroupInfo stores the group info.
         */
        const val KEY_GROUP_INFO = "group_info"
    }
}
