/*
 * Web fragment for the sign-in welfare page, whose address is fixed at creation. The setters only
 * store the status bar flag, start source and ad path on the instance.
 */
package com.xm.ark.support.functions.sign_fuli.fragment;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.web.SceneWebFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 签到福利页的网页内容
 */
public class SceneSdkSignFragment extends SceneWebFragment {

    private boolean hideStatusBar;
    private String startFrom;
    private SceneAdPath adPath;

    public static SceneSdkSignFragment newInstance() {
        SceneSdkSignFragment fragment = new SceneSdkSignFragment();
        // The URL is the second host from the server utils with a page path appended.
        fragment.setUrl(NetSeverUtils.getHost2() + StringDecoder.decode(""));
        return fragment;
    }

    public void setIsHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }
}
