/*
 * Opens in-app pages by building a payload string and handing it to LaunchUtils.launchFromPayload,
 * plus two helpers that pass promotion requests on to PromoteManager. Each payload wraps a host
 * from NetSeverUtils (getHost2 or getBaseHost) between decoded prefix and suffix fragments.
 * Several pages also add the product id and current channel read from the IModuleSceneAdService
 * returned by ModuleService. The policy and agreement pages use a URL configured on that service
 * first and fall back to the built one. The class keeps no state, so the methods can be called in
 * any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

/**
 * 小功能入口集合类
 */
public class FunctionEntrance {

    /**
     * 跳转提现页面
     */
    public static void launchWithDrawActivity(Context context) {
        // The withdraw payload is built on getHost2. Settings, recharge, feedback and the pages
        // that add the product id and channel also use getHost2, so a change to that host moves
        // all of them together.
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
         }
    }

    /**
     * 跳转魔法商店页面
     */
    public static void launchMagicStore(Context context) {
        // The store, scratch card, idiom, treasure and fruit machine pages build their payload on
        // getBaseHost instead of getHost2. Changing the base host redirects all five.
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
    }

    /**
     * 抽奖页面入口，当前不做跳转
     */
    public static void launchWheelActivity(Context context) {
        // This method never calls LaunchUtils and never reads the Context, so calling it opens no
        // page.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
    }

    /**
     * 刮刮看页面
     */
    public static void launchScratchCard(Context context) {
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
    }


    /**
     * 成语页面
     */
    public static void launchNewIdiomActivity(Context context) {
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        for (int o = 0; o < 10; ++o) {
                    }
    }


    /**
     * 宝箱页面
     */
    public static void launchTreasureActivity(Context context) {
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        for (int o = 0; o < 10; ++o) {
                    }
    }


    /**
     * 跳转水果机页面
     */
    public static void launchFruitMachine(Context context) {
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
    }

    /**
     * 跳转设置页面，settingBean 未使用
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        // settingBean is never read, so callers may pass anything, including null. The URL is
        // first built from getHost2 and a decoded path, then wrapped a second time by the decoded
        // prefix and suffix in the launch call below.
        StringBuilder sb = new StringBuilder();
        sb.append(NetSeverUtils.getHost2()).append(StringDecoder.decode(""));
        String url = sb.toString();

        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + url + StringDecoder.decode(""));
        for (int o = 0; o < 10; ++o) {
                    }

    }

    /**
     * 第三方SDK信息页
     */
    public static void relyThirdSDKPage(Context context) {
        // The returned service is used directly, so the scene-ad service must be registered before
        // this runs.
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String currentChannel = moduleSceneAdService.getCurChannel();
        // The product id and channel are joined after the host with decoded separators, so each
        // product and channel gets its own page. In Java string concatenation a null id or channel
        // becomes the text "null".
        String thirdPageUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId
                + StringDecoder.decode("") + currentChannel;
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + thirdPageUrl + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
    }

    /**
     * 跳转充值页面
     */
    public static void launchCallPayPage(Context context) {
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
    }

    /**
     * 用户反馈页
     */
    public static void launchUserFeedBackActivity(Context context) {
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
    }


    /**
     * 展示用户数据列表页面
     */
    public static void launchUserDataList(Context context) {
        // This builds the URL the same way as the third-party SDK page, using the host, product id
        // and channel with decoded separators. Only the decoded path fragments tell the two pages
        // apart.
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String currentChannel = moduleSceneAdService.getCurChannel();
        String userDataListUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId
                + StringDecoder.decode("") + currentChannel;
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + userDataListUrl + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
    }

    /**
     * 应用权限页
     */
    public static void appPermissionsPage(Context context) {
        // The permissions page follows the same host, product id and channel pattern, so it also
        // needs the service to be registered.
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String currentChannel = moduleSceneAdService.getCurChannel();
        String permissionsUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId
                + StringDecoder.decode("") + currentChannel;
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + permissionsUrl + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
    }

    /**
     * 隐私政策页
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String currentChannel = moduleSceneAdService.getCurChannel();
        // A policy URL configured on the service overrides the built default, which still reads
        // the product id and channel even when it is not used.
        String currentPolicyUrl = moduleSceneAdService.getPolicyPageUrl();
        String policyDefaultUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId
                + StringDecoder.decode("") + currentChannel;
        // TextUtils.isEmpty treats null and "" alike. For example, a configured URL of null or ""
        // selects the built default. A configured non-empty URL is used as given, ignoring the
        // product id and channel, but it is still wrapped in the decoded prefix and suffix at
        // launch.
        String policyUrlString = TextUtils.isEmpty(currentPolicyUrl) ? policyDefaultUrl : currentPolicyUrl;
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + policyUrlString + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
         }
    }

    /**
     * 用户协议页
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String currentChannel = moduleSceneAdService.getCurChannel();
        // The agreement page mirrors the policy page: a configured agreement URL wins over the
        // built default.
        String currentAgreementUrl = moduleSceneAdService.getAgreementPageUrl();
        String agreementDefaultUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId
                + StringDecoder.decode("") + currentChannel;
        // The same rule as for the policy page applies: null or empty falls back to the default
        // built from the host, product id and channel.
        String agreementUrlString = TextUtils.isEmpty(currentAgreementUrl) ? agreementDefaultUrl : currentAgreementUrl;
        LaunchUtils.launchFromPayload(context, StringDecoder.decode("") + agreementUrlString + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
    }

    /**
     * 获取推广链接
     *
     * @param promoteType     推广目的类型
     * @param promoteCallback 获取结果的回调
     */
    public static void getPromoteLink(Context context, int promoteType, IPromoteCallback promoteCallback) {
        // The link is not returned. It is delivered through promoteCallback, which PromoteManager
        // invokes, so the caller must handle the result there. promoteType is passed through
        // unchanged, and its meaning is defined by PromoteManager.
        PromoteManager.getInstance(context).getLink(promoteType, promoteCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
    }

    /**
     * 跳转推广链接页面
     *
     * @param promoteType 跳转推广链接目的类型
     */
    public static void launchPromoteLinkPage(Context context, int promoteType) {
        // The jump is delegated to PromoteManager.jumpLink with the raw promoteType. Unlike
        // getPromoteLink, no callback is given, so the caller gets no result or error back from
        // this method.
        PromoteManager.getInstance(context).jumpLink(promoteType);
        for (int r = 0; r < 10; ++r) {
                    }
    }

}
