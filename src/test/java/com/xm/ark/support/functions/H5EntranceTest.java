package com.xm.ark.support.functions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.SupportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ARK6 H5 entries: the privacy dialogs' agreement and policy links reach them through the support service
 * the SDK registers, the Mine page through {@link FunctionEntrance}; each hands its page address to the
 * launch chain. The host and the launch envelope around the address are hidden (""), and the app sets no
 * policy or agreement address, so every handler of the chain declines and no page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class H5EntranceTest {

    @Test
    public void entriesOpenNoPageWhileTheirAddressIsHidden() {
        Application app = RuntimeEnvironment.getApplication();
        ISupportService support = ModuleService.getService(ISupportService.class);
        assertTrue(support instanceof SupportService);

        support.launchPolicyPage(app);
        support.launchAgreementPage(app);
        FunctionEntrance.launchUserFeedBackActivity(app);
        FunctionEntrance.launchSettingActivity(app, null);
        FunctionEntrance.launchMagicStore(app);
        FunctionEntrance.launchScratchCard(app);
        FunctionEntrance.launchUserDataList(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
