/*
 * Callback for an interactive ad load: onLoaded receives the data, and onFail receives a message.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告的加载结果
 */
public interface FailListener {

    void onLoaded(HdAdData data);

    void onFail(String msg);
}
