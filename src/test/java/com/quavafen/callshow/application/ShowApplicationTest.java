package com.quavafen.callshow.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.chideandroid.server.ctsbreeze.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.obraren.tool.router.ProviderRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AppSettings;

/**
 * APP1: the manifest's Application starts the key-value store, the router and the SDKs, and in the
 * main process the local store and the ad SDK. APP3: the launcher's first start asks for privacy
 * consent and goes on once it is given, through the start-up flow and the splash to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowApplicationTest {

    @Test
    public void theApplicationStartsTheRouterTheStoreAndTheAdSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ShowApplication);
        assertNotNull(ProviderRouter.getInstance().getToolService());
        assertNotNull(ObjectBox.INSTANCE.getStore());
        assertNotNull(AdSdkBootstrap.getSceneAdParams());
        assertTrue(AdSdkBootstrap.isSdkInitialized());
    }

    @Test
    public void theFirstLaunchAsksForPrivacyConsentAndGoesOnOnceAgreed() throws Exception {
        // a first start: no token, so the app's start turns the consent flow on (AppLauncher.init);
        // the token and the flow state other tests leave stay in the process, so both are set here
        AppSettings.setToken("");
        AdSdkBootstrap.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        // the user allows what the launch screen asks for (its permission names are hidden: "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("", Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);

        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // the start-up flow and the splash (no ad: its timeout) lead to the main screen
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
