/*
 * Opens the debug panel's ad test entries under Robolectric after preInit, with a LocalServer
 * running for each test. It gets AdShowDebug's edit items for an AppCompatActivity host, feeds a
 * position id into entries 0 and 2, and checks which screen each one starts. It then builds the
 * splash screen from its Intent and runs the main looper for a fixed time before reading the
 * position id the screen shows.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalServer;

/** ARK10: the debug panel's ad test entries open the two test screens, which load the position. */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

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

    @Test
    public void splashAndFeedTestEntriesOpenTheirScreens() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<DebugModelItemEdit.ISettingEdit> items = new AdShowDebug().createEditItems(host);

        // Entry 0's Intent is read from the application's shadow, while entry 2's feed Intent is
        // read from the host activity's shadow, so the two entries start their screens from
        // different contexts.
        assertTrue(items.get(0).onChangeValue(host, "pos-splash"));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(items.get(2).onChangeValue(host, "pos-feed"));
        Intent feed = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedTestDialogActivity.class.getName(), feed.getComponent().getClassName());

        // Built from the started Intent, so the position id given to entry 0 reaches the screen.
        SplashTestActivity screen = Robolectric.buildActivity(SplashTestActivity.class, splash).setup().get();
        // This loop has no exit condition. It always runs 100 rounds of 20 ms, about 2 s, to give
        // the screen's load time to run before the text check.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView position = screen.findViewById(R.id.test_ad_num);
        assertEquals("pos-splash", position.getText().toString());
    }
}
