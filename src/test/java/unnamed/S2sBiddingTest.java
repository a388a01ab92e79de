/*
 * Builds CSJ splash loaders in bidding mode and feeds them protobuf bid responses through
 * BidResultRunnable, run on the test thread. The checks cover how the bid price becomes the
 * loader's ECPM and payload, and which price a losing loader keeps when it is reported against the
 * winner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseS2sBiddingLoader;
import com.xm.ark.adcore.ad.loader.BiddingReporter;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NET2: a server-to-server bid answer sets the loader's price and the material it loads with. */
@RunWith(RobolectricTestRunner.class)
public class S2sBiddingTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Type 7 with property 5 makes the CSJ generator return a CsjBiddingAdLoader; the cast fails
     * otherwise. The listener is null because no load happens here.
     */
    private CsjBiddingAdLoader csjSplash() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        item.setProperty(5); // bidding mode
        item.setAdId("1001");
        return (CsjBiddingAdLoader) new CSJAdLoaderGenerator().createLoader(app, new CSJSource(), item, null, new AdWorkerParams(), "");
    }

    @Test
    public void aCsjBidAnswerSetsThePriceAndTheMaterial() {
        CsjBiddingAdLoader loader = csjSplash();
        CSJS2SBiddingBean.Resp resp = CSJS2SBiddingBean.Resp.newBuilder()
                .setRequestId("r1")
                .addBids(CSJS2SBiddingBean.Bid.newBuilder().setPrice(1234).setAdm("material").addWinUrls("w").addLossUrls("l"))
                .build();

        // Run directly, so the loader's fields are set when run returns.
        new BidResultRunnable(loader, resp).run();

        // A bid price of 1234 becomes an ECPM of 12.34, the price divided by 100. The 1e-9
        // tolerance absorbs double rounding.
        assertEquals(12.34, loader.getEcpm(), 1e-9);
        // The bid's adm text is kept as the loader's bidPayload.
        assertEquals("material", loader.bidPayload);
    }

    @Test
    public void aLostBidKeepsTheCentsOfTheWinningPrice() throws Exception {
        CsjBiddingAdLoader winner = csjSplash();
        new BidResultRunnable(winner, CSJS2SBiddingBean.Resp.newBuilder().setRequestId("r2")
                .addBids(CSJS2SBiddingBean.Bid.newBuilder().setPrice(1234).setAdm("m")).build()).run();
        CsjBiddingAdLoader loser = csjSplash();

        // The loser is reported against the winner, whose bid price was 1234.
        BiddingReporter.reportBiddingLoss(loser, winner);

        // The field is private, so it is read by reflection. A rename makes getDeclaredField throw
        // NoSuchFieldException.
        java.lang.reflect.Field lossPrice = BaseS2sBiddingLoader.class.getDeclaredField("lossPriceCents");
        lossPrice.setAccessible(true);
        // The loser keeps the winner's price in cents, 1234, not the 12.34 ECPM.
        assertEquals(1234, lossPrice.getInt(loser));
    }
}
