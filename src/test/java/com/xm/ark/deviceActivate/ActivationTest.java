package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;
import com.xm.ark.deviceActivate.operation.OperationCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LocalServer;

/** ARK2: device activation and attribution, and what its answer decides at start-up. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // a first launch: the privacy flow is on, so the start-up does not sign in
        AdSdkBootstrap.setPrivacyAgreed(app, true);
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void prejudgeOfTheFirstLaunchWithoutNetworkAnswersAtOnce() {
        // first launch: the privacy flow is on and the app's device listener asks for the prejudge
        AdSdkBootstrap.setPrivacyAgreed(app, true);
        PrejudgeNatureBean[] result = new PrejudgeNatureBean[1];
        AdSdkBootstrap.addDeviceListener(bean -> result[0] = bean);

        assertNotNull(result[0]);
        assertEquals("no network: answered at once, nothing sent", -1, result[0].code);
        assertEquals(0, server.received().size());
    }

    @Test
    public void activationAnswerDecidesContinueDeletionOrStop() {
        ActivateOperationManager operations = ActivateOperationManager.getInstance();
        Boolean[] intercepted = new Boolean[1];
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onComplete(boolean isIntercepted) {
                intercepted[0] = isIntercepted;
            }

            @Override
            public void onSkipped() {
            }
        };

        // start-up waits for the answer; an ordinary answer lets it go on
        operations.executeOperation(callback);
        assertNull(intercepted[0]);
        DeviceActivateBean plain = new DeviceActivateBean();
        plain.code = 200;
        operations.onActivateResult(plain);
        assertEquals(Boolean.FALSE, intercepted[0]);
        assertNull(shadowOf(app).getNextStartedActivity());

        // the server stops the app: the stop screen, and start-up stops
        DeviceActivateBean stop = new DeviceActivateBean();
        stop.code = 200;
        stop.isShowNotice = true;
        operations.onActivateResult(stop);
        operations.executeOperation(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, intercepted[0]);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
    }
}
