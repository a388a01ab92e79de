/*
 * Runs the new-user video page the way the guide opens it. setUp initializes MMKV, Utils, ARouter
 * and ObjectBox and starts a local server. The test navigates by route, takes the Intent that
 * Robolectric recorded and builds the activity from it. It then polls until the server's themes
 * fill the pager, checks the starting page and leaves through the secondary button.
 */
package com.quavafen.callmodule.guide.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.LocalServer;

/**
 * CALL18's new-user video carousel: opened by its route (as the guide opens it), it loads the themes from
 * the server into its pager and starts on the second one, and its second button leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserVideoActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ARouter.init(app);
        ObjectBox.init(app);
        // Started last, after the libraries the page needs are ready; tearDown stops it after each
        // test.
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void routeOpensTheCarouselWithTheServersThemes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the guide opens the page by its route
        ARouter.getInstance().build("/guide/NewUserVideoActivity").navigation(app);
        // Under Robolectric the navigation only records the started Intent; the activity is built
        // from that Intent below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserVideoActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NewUserVideoActivity> controller = Robolectric.buildActivity(NewUserVideoActivity.class, started).setup();
        ViewPager2 pager = controller.get().findViewById(R.id.view_pager);
        // The themes arrive from a network request and are posted to the main thread, so the loop
        // drains the main looper every 20 ms until the pager has items, for at most 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // 20 themes from the server, and the pager opens on index 1, which is the second theme.
        assertEquals(20, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        controller.get().findViewById(R.id.secondary_button).performClick();
        // The secondary button finishes the activity immediately.
        assertTrue(controller.get().isFinishing());
    }
}
