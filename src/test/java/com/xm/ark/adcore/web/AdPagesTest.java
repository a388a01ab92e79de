/*
 * Exercises the SDK's web page activity and nearby screens under Robolectric, after setUp has run
 * AdSdkBootstrap.init for every test. Tests reach the page's private jsInterface field by
 * reflection and call bridge methods on it directly. They then inspect dialogs through
 * ShadowDialog, started Intents through the application or activity shadow, and the WebView's last
 * loaded URL. Asynchronous bridge answers are collected by recorder, and awaitAnswer drains the
 * main looper until one arrives. The touch test synthesizes MotionEvents at a fixed point through
 * touch.
 */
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
import android.view.MotionEvent;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserIdChangeEvent;
import wendu.dsbridge.CompletionHandler;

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
        // setup drives the activity through its lifecycle up to resumed, so the layout holding
        // R.id.webView exists before findViewById runs.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class)).setup().get();
        assertTrue(activity.findViewById(R.id.webView) instanceof CommonPullToRefreshWebView);

        // jsInterface is private; setAccessible lets the test use the same bridge instance the
        // activity holds instead of building a new one.
        Field field = CommonWebViewActivity.class.getDeclaredField("jsInterface");
        field.setAccessible(true);
        SceneSdkBaseWebInterface bridge = (SceneSdkBaseWebInterface) field.get(activity);
        // With totalAward 100 and todayAward 40, the dialog's progress bar is expected to show max
        // 100 and progress 40. usableAwardCount 2 is passed but not checked.
        bridge.showRewardView(new JSONObject().put("usableAwardCount", 2).put("totalAward", 100).put("todayAward", 40));
        // Drained before the dialog is read, in case the bridge posts its work to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog reward = ShadowDialog.getLatestDialog();
        assertNotNull(reward);
        assertTrue(reward.isShowing());
        ProgressBar progress = reward.findViewById(R.id.reward_progress);
        assertEquals(100, progress.getMax());
        assertEquals(40, progress.getProgress());

        // Called directly on the activity with an empty bean. The check only requires a second
        // dialog, different from the reward one, that is showing.
        activity.showExitRewardView(new com.xm.ark.base.beans.AdModuleExcitationBean());
        assertTrue(ShadowDialog.getLatestDialog() != reward && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPayloadWithALinkOpensIt() {
        // A custom-scheme link: launchPage is expected to start an ACTION_VIEW Intent whose data
        // equals the parsed link. It starts it from the application, which is why the
        // application's shadow is read.
        String link = "callshow-test://page";
        AdSdkBootstrap.launchPage(app, link);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(link), started.getData());
    }

    @Test
    public void cancellationPageShowsItsStates() {
        // launch is given the application, so its Intent is read from the application's shadow and
        // then reused to build the page itself.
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
        // Cancelling hides the confirm view as INVISIBLE, not GONE, and the assertion checks that
        // exact value.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.view_cancel_confirm).getVisibility());
    }

    @Test
    public void pageReloadsOnLoginAndHandsEachAdLoadItsAnswer() throws Exception {
        String link = "file:///android_asset/task.html";
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class)).setup().get();
        // The url field is set to the asset link while the WebView is pointed at about:blank. The
        // last loaded URL can only become the link if the login event reloads from the url field.
        page.url = link;
        page.webView.loadUrl("about:blank");
        // The assertion follows post directly with no looper draining, so it expects the event to
        // be delivered and the reload to run on the posting thread.
        page.enableReloadWhenLogin(true);
        EventBus.getDefault().post(new UserIdChangeEvent());
        assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());

        // the page asks twice for the same ad: the second call gets its own answer
        Field field = CommonWebViewActivity.class.getDeclaredField("jsInterface");
        field.setAccessible(true);
        SceneSdkBaseWebInterface bridge = (SceneSdkBaseWebInterface) field.get(page);
        // One list per call lets the test check that exactly one answer lands in each, and that
        // none is duplicated into the first list or lost from the second.
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        bridge.loadAdSdk(new JSONObject().put("", "900"), recorder(first));
        awaitAnswer(first);
        bridge.loadAdSdk(new JSONObject().put("", "900"), recorder(second));
        awaitAnswer(second);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 s, stopping at the first answer. A timeout returns
     * silently and leaves the size assertions to fail.
     */
    private static void awaitAnswer(List<String> answers) throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Every completion path adds one entry: a final value, an empty completion (recorded as an
     * empty string) or a progress value. A progress update therefore also counts as an answer.
     */
    private static CompletionHandler<String> recorder(List<String> answers) {
        return new CompletionHandler<String>() {
            @Override
            public void complete(String retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
                answers.add("");
            }

            @Override
            public void setProgressData(String value) {
                answers.add(value);
            }
        };
    }

    @Test
    public void aDragAfterACancelledTouchIsNoClick() {
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class)).setup().get();
        List<View> clicks = new ArrayList<>();
        // Each click adds the clicked view to the list, so the list's size is the click count.
        page.webView.setCustomOncliclListener(clicks::add);

        // DOWN then CANCEL starts a gesture and abandons it. All events share the point (10, 10),
        // so the eight MOVEs that follow cover no distance, yet the UP after them is still
        // expected to produce no click.
        touch(page.webView, MotionEvent.ACTION_DOWN);
        touch(page.webView, MotionEvent.ACTION_CANCEL);
        touch(page.webView, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 8; i++) {
            touch(page.webView, MotionEvent.ACTION_MOVE);
        }
        touch(page.webView, MotionEvent.ACTION_UP);
        assertEquals(0, clicks.size());

        // A plain DOWN and UP right afterwards must give exactly one click, so the earlier
        // sequence must leave no state that blocks later taps.
        touch(page.webView, MotionEvent.ACTION_DOWN);
        touch(page.webView, MotionEvent.ACTION_UP);
        assertEquals(1, clicks.size());
    }

    private static void touch(View view, int action) {
        // Down time, event time and meta state are all 0. The event comes from a pool through
        // obtain, so it is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
