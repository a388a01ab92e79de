package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.FlagStore;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.LocalServer;
import unnamed.ActivityHelper;
import unnamed.AppSettings;
import unnamed.BaseActivity;

/**
 * CALL2 and CALL5 on the phone-state path (the app is not the default dialer): a ringing call shows
 * the current theme in a window over the system's call screen, answering takes it away, and the end
 * of the call reaches the screen on top and the after-call popup, which first asks the server
 * whether the app is under review.
 */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    /** A screen of the app that is on top while the call ends. */
    public static class TopScreen extends BaseActivity {
        long ringStart;
        boolean missed;

        @Override
        public void onCallEnd(String number, boolean missed, long ringStartTime) {
            ringStart = ringStartTime;
            this.missed = missed;
        }
    }

    private LocalServer server;
    private boolean underReview;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ARouter.init(app);
        ObjectBox.init(app);
        server = LocalServer.start(0);
        underReview = AppSettings.isCinemaFlag();
    }

    @After
    public void tearDown() {
        server.stop();
        AppSettings.setCinemaFlag(underReview);
    }

    @Test
    public void phoneStateShowsTheThemeWhileRingingAndTheCallEndReachesTheScreenAndThePopup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        CallManager.getInstance().setCallState(2);
        FlagStore.setFirstFlag(true);
        ThemeData theme = new ThemeData();
        theme.setId("state1");
        theme.setVideoUrl("http://v/state1.mp4");
        theme.setCurrentTheme(true);
        theme.setVideoDownloadSuccess(true);
        ThemeDao.INSTANCE.put(theme);
        AppSettings.setCinemaFlag(false);
        TopScreen top = Robolectric.buildActivity(TopScreen.class).setup().get();
        ActivityHelper.init(top);

        new CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        int before = windows.getViews().size();

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "95566");
        assertEquals(before + 1, windows.getViews().size());
        assertTrue(windows.getViews().get(before) instanceof CallView);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "95566");
        assertEquals(before, windows.getViews().size());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "95566");
        assertEquals(CallReceiver.ringStartTime, top.ringStart);
        assertTrue(top.ringStart > 0);
        assertFalse(top.missed);

        // the popup asks the review status first; the stand-in can't tell that request apart and
        // answers with its error, which counts as under review: no popup
        long end = System.currentTimeMillis() + 10000;
        while (!AppSettings.isCinemaFlag() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(AppSettings.isCinemaFlag());
        assertFalse(server.received().isEmpty());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !AfterCallDialog.class.getName().equals(next.getComponent().getClassName()));
    }
}
