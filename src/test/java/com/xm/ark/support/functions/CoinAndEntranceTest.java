/*
 * Runs the coin, withdraw and promotion-link entries against a LocalServer and checks that each
 * ends in its failure answer. setUp starts the server and calls AdSdkBootstrap.preInit before
 * every test, and tearDown stops it. Callback results land in a one-element array that await polls
 * while idling the main looper.
 */
package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalServer;

/** ARK5 coins, withdraw; ARK11 promotion link: requests the stand-in refuses end in the failure answers. */
@RunWith(RobolectricTestRunner.class)
public class CoinAndEntranceTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This is a bounded wait of at most 200 rounds of 25 ms; on timeout it just returns, so a null
     * slot makes the assertions that follow fail.
     */
    private static void await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void addingCoinsReachesTheServerAndAnswersItsRefusal() throws Exception {
        Object[] answer = new Object[1];
        // The success and error callbacks write the same slot, so the instanceof CommonResp check
        // tells which one ran.
        FunctionCoin.addCoin("user-1", 1, 10, r -> answer[0] = r, e -> answer[0] = e);
        await(answer);

        assertTrue(answer[0] instanceof CommonResp);
        // This confirms the request really reached the local server instead of failing before it
        // was sent.
        assertFalse(server.received().isEmpty());
    }

    @Test
    public void withdrawPageShowsTheFailedWithdrawal() throws Exception {
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView result = activity.findViewById(R.id.tv_desc);
        activity.findViewById(R.id.tv_btn).performClick();
        // The result text starts empty, so its first non-empty value marks the end of the withdraw
        // request; the loop gives up after about 5 s.
        for (int i = 0; i < 200 && result.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(activity.getString(R.string.sceneadsdk_withdraw_fail), result.getText().toString());
    }

    @Test
    public void promotionLinkIsMissingWhenTheServerRefuses() throws Exception {
        Object[] answer = new Object[1];
        // Only the success flag is kept; the link itself is ignored.
        FunctionEntrance.getPromoteLink(app, 1, (success, link) -> answer[0] = success);
        await(answer);

        // A timeout leaves null, which fails this equality just as a true answer would.
        assertEquals(Boolean.FALSE, answer[0]);
    }
}
