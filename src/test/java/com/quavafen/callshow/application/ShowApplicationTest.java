package com.quavafen.callshow.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.chideandroid.server.ctsbreeze.R;
import com.quavafen.callmodule.data.local.ObjectBox;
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

import unnamed.AppSettings;

/**
 * APP1: the manifest's Application starts the key-value store, the router and the SDKs, and in the
 * main process the local store and the ad SDK. APP3: the launcher's first start asks for privacy
 * consent and goes on once it is given.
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
    public void theFirstLaunchAsksForPrivacyConsentAndGoesOnOnceAgreed() {
        AppSettings.setToken("");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);

        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
