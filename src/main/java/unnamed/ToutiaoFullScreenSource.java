/*
 * Full-screen source for Toutiao (CSJ) bidding. It supplies a bidding token from TTAdSdk for the
 * slot that buildAdSlot describes. When bidding starts, it records a load failure and calls
 * loadNext rather than loading an ad itself. Its doShow displays nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class ToutiaoFullScreenSource extends CsjBiddingAdLoader {

    public ToutiaoFullScreenSource(Context context, AdSource configBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, configBean, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void onBiddingStarted() {
        // Marks this source as failed and moves loading on, so the bidding token is the only thing
        // this source provides.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected String getBiddingToken() {
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

    @Override
    protected void doShow(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
