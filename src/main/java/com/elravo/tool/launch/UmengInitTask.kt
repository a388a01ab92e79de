/*
 * Sets up Umeng in one of two modes chosen by preInit: a pre-init with only app key and channel,
 * or a full init that adds the push secret, share settings and the WeChat platform. Both modes
 * read keys from the tool service and turn Umeng logging on only in test mode.
 */
package com.elravo.tool.launch

import android.app.Application
import com.quavafen.callshow.StringDecoder
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.utils.DebugModeUtils
import unnamed.AnonymousIdProvider
import unnamed.EventReporter

/**
 * 友盟统计
 */
class UmengInitTask(private val preInit: Boolean, private val application: Application?) : Runnable {

    override fun run() {
        EventReporter.reportEventPair(StringDecoder.decode(if (preInit) "" else ""), StringDecoder.decode(""));
        if (preInit) {
            // The !! throws if the router has no tool service, so this task must run after that
            // service is registered.
            val toolService = ProviderRouter.getInstance().getToolService()!!
            UMConfigure.preInit(application, toolService.getUmengAppKey(),
                AnonymousIdProvider.getChannel(application)
            );
            UMConfigure.setLogEnabled(DebugModeUtils.isTestMode());
        } else {
            UMConfigure.setLogEnabled(DebugModeUtils.isTestMode());
            //友盟统计初始化
            val toolService = ProviderRouter.getInstance().getToolService()!!
            // Full init passes the same app key and channel as pre-init, plus the phone device
            // type and the push secret.
            val umAppKey = toolService.getUmengAppKey()
            UMConfigure.init(
                application,
                umAppKey,
                AnonymousIdProvider.getChannel(application),
                UMConfigure.DEVICE_TYPE_PHONE,
                ProviderRouter.getInstance().getToolService()!!.getUmengPushSecret()
            )

            val umShareConfig = UMShareConfig()
            // Sharing is set to require authorization when user info is fetched.
            umShareConfig.isNeedAuthOnGetUserInfo(true)

            UMShareAPI.get(application).setShareConfig(umShareConfig)

            // 添加微信平台
            val wechatConfig = ProviderRouter.getInstance().getWechatConfig()!!
            // WeChat app id and secret come from the router's WeChat config; its !! throws if that
            // config is missing.
            PlatformConfig.setWeixin(
                wechatConfig.getWechatAppId(),
                ProviderRouter.getInstance().getWechatConfig()!!.getWechatAppSecret()
            );
            // The file provider authority is the package name plus a decoded suffix; the !! throws
            // if application is null.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
        }
    }
}
