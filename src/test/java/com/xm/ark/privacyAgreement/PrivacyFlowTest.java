/*
 * Walks the privacy consent flow through ActivityFlowManager under Robolectric, with preInit run
 * and an AppCompatActivity host built before each test. setPrivacyAgreed selects the path: the
 * tests pass true to get the dialogs and false for a flow that confirms at once. Clicks are
 * followed by idle, which advances the main looper's clock so that delayed tasks also run. One
 * shared PrivacyCallback reports the outcome into two array fields.
 */
package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.ActivityFlowManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.LocalServer;

/** ARK1: the privacy consent dialog of the first launch, as the start-up flow asks for it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    private LocalServer server;
    private Application app;
    private AppCompatActivity activity;
    /**
     * JUnit creates a new instance for each test, so these start as false and 0 every time.
     */
    private final boolean[] confirmed = new boolean[1];
    private final int[] option = new int[1];

    /**
     * Only onConfirm sets confirmed, so the refusal test depends on onConfirm never firing.
     */
    private final PrivacyCallback callback = new PrivacyCallback() {
        @Override
        public void onConfirm() {
            confirmed[0] = true;
        }

        @Override
        public void onOptionSelected(int selected) {
            option[0] = selected;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void idle() {
        // idleFor moves the looper clock 2 s forward and runs everything due by then, unlike
        // idle(), which runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void firstLaunchShowsTheConsentDialogAndAgreeingConfirms() {
        // a first launch (no token yet): the app turns the privacy flow on
        AdSdkBootstrap.setPrivacyAgreed(app, true);
        ActivityFlowManager.getInstance().checkPrivacyAgreement(activity, callback);
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();
        idle();

        assertTrue(confirmed[0]);
        assertEquals(ActivityFlowManager.OPTION_AGREE, option[0]);
    }

    @Test
    public void refusingAgainInTheSecondDialogReportsTheRefusal() {
        AdSdkBootstrap.setPrivacyAgreed(app, true);
        ActivityFlowManager.getInstance().checkPrivacyAgreement(activity, callback);
        idle();
        // Refusing in the first dialog is expected to open PrivacyAgreementAgainDialog, whose own
        // refuse button uses the same disagree id.
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        idle();

        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        again.findViewById(R.id.disagree).performClick();
        idle();

        assertFalse(confirmed[0]);
        assertEquals(ActivityFlowManager.OPTION_REFUSE, option[0]);
    }

    @Test
    public void afterConsentTheFlowConfirmsWithoutADialog() {
        AdSdkBootstrap.setPrivacyAgreed(app, false);
        // No idle follows, so with the flag false the callback is expected to run synchronously
        // inside checkPrivacyAgreement.
        ActivityFlowManager.getInstance().checkPrivacyAgreement(activity, callback);

        assertTrue(confirmed[0]);
        // After consent, isDisableAndroidId reports false.
        assertFalse(ActivityFlowManager.getInstance().isDisableAndroidId());
    }
}
