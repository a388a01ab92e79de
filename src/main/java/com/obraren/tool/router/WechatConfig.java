package com.obraren.tool.router;

/**
 * The WeChat app id and secret for sharing and sign-in, from {@link ToolSettings}.
 */
public class WechatConfig {

    public String getWechatAppId() {
        return ToolSettings.get(ToolSettings.WECHAT_APP_ID);
    }

    public String getWechatAppSecret() {
        return ToolSettings.get(ToolSettings.WECHAT_APP_SECRET);
    }
}
