package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * AD8 the SDK's web page and its JS bridge, AD11 the daily-reward dialogs the bridge opens, AD9 a
 * page launched from a payload, AD10 the account-cancellation page.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.init(app, SceneAdParams.builder().build());
    }

    @Test
    public void webPageOpensAndTheBridgeShowsTheDailyRewardDialogs() throws Exception {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class)).setup().get();
        assertTrue(activity.findViewById(R.id.webView) instanceof CommonPullToRefreshWebView);

        Field field = CommonWebViewActivity.class.getDeclaredField("jsInterface");
        field.setAccessible(true);
        SceneSdkBaseWebInterface bridge = (SceneSdkBaseWebInterface) field.get(activity);
        bridge.showRewardView(new JSONObject().put("usableAwardCount", 2).put("totalAward", 100).put("todayAward", 40));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog reward = ShadowDialog.getLatestDialog();
        assertNotNull(reward);
        assertTrue(reward.isShowing());
        ProgressBar progress = reward.findViewById(R.id.reward_progress);
        assertEquals(100, progress.getMax());
        assertEquals(40, progress.getProgress());

        activity.showExitRewardView(new com.xm.ark.base.beans.AdModuleExcitationBean());
        assertTrue(ShadowDialog.getLatestDialog() != reward && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPayloadWithALinkOpensIt() {
        String link = "callshow-test://page";
        AdSdkBootstrap.launchPage(app, link);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(link), started.getData());
    }

    @Test
    public void cancellationPageShowsItsStates() {
        LogoutHintActivity.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());

        LogoutHintActivity page = Robolectric.buildActivity(LogoutHintActivity.class, started).setup().get();
        // no cancellation under way: the page says the account is cancelled
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_logouted).getVisibility());
        // withdrawing a cancellation asks to confirm first
        page.findViewById(R.id.btn_logouting_cancel).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_cancel_confirm).getVisibility());
        page.findViewById(R.id.btn_cancel_cancel).performClick();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_cancel_confirm).getVisibility());
    }
}
