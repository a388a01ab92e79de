package com.quavafen.callshow.main.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chideandroid.server.ctsbreeze.R;
import com.google.android.material.tabs.TabLayout;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callshow.bean.MainTabBean;
import com.quavafen.callshow.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.LocalServer;
import unnamed.AppSettings;

/**
 * APP5: the main screen's close ad (a theme page's close posts to the bus) and tab-switch ad. The
 * stand-in gives the ad positions no config, so each load fails.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAdTest {

    private LocalServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private static Field flag(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(Class<?> type, String name, boolean value) throws Exception {
        flag(type, name).setBoolean(null, value);
    }

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        // once-a-run flags and the ad switches that other tests' runs may have left
        setStatic(MainAdViewModel.class, "loadAllowed", true);
        setStatic(MainAdViewModel.class, "showAllowed", true);
        setStatic(AppSettings.class, "cachedFlag", false);
        AppSettings.setCinemaFlag(false);
        // the restricted-user flag and the closing transition's once-only flag share the hidden key
        // "", which other tests set: a value of another type there reads as each flag's default
        MmkvStore.putString("", "");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    @After
    public void tearDown() {
        // the bus is one for the process: a main screen left alive would take the next test's events
        controller.destroy();
        server.stop();
        AppSettings.setCinemaFlag(true);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /** The ad SDK's requests go to the base URL plus a timestamp. */
    private int adRequests() {
        return (int) server.received().stream().filter(r -> r.path.matches("\\d+")).count();
    }

    @Test
    public void aClosedThemePageLoadsTheCloseAdAndAFailedOneEndsWithTheTransition() throws Exception {
        // as a theme page's onDestroy posts it
        EventBus.postInt("", 1);
        settle();
        assertTrue(adRequests() > 0);
        assertEquals(R.anim.enter_transition, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void onlyATabWithoutUrlLoadsTheTabSwitchAd() throws Exception {
        TabLayout.Tab tab = new TabLayout(activity).newTab();
        MainTabBean bean = new MainTabBean();
        bean.setUrl("/cike/CikeMineFragment");
        tab.setTag(bean);
        // the page the ad skips is named by a hidden "", which every url contains: no ad is asked for
        activity.onTabSelected(tab);
        assertTrue(flag(MainAdViewModel.class, "showAllowed").getBoolean(null));

        bean.setUrl(null);
        activity.onTabSelected(tab);
        settle();
        assertFalse(flag(MainAdViewModel.class, "showAllowed").getBoolean(null));
        assertTrue(adRequests() > 0);
    }
}
