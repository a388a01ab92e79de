/*
 * Builds MainActivity, posts one tab description to its MainViewModel and checks the Mine fragment
 * that the activity creates from the tab's route: its app icon, its version text and the about
 * page it opens. setUp uses reflection to point ARouter's static context at the current test
 * Application, and tearDown destroys the activity and stops the LocalServer.
 */
package com.xm.cikecallshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavafen.callshow.bean.MainTabBean;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.main.MainViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.LocalServer;
import callshow.common.mine.AboutUsActivity;

/** APP8: the "Mine" tab, built by the main screen from its route: icon, version and the about entry. */
@RunWith(RobolectricTestRunner.class)
public class CikeMineFragmentTest {

    private LocalServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        // ARouter keeps the first Application of the test JVM and starts its pages from it: hand it this one
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so it is made accessible and set with a null target
        // object.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // the main screen's bus observers are the process's: it leaves with the test
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    @Test
    public void theMineTabShowsIconAndVersionAndOpensTheAboutPage() throws Exception {
        // The controller is kept in a field so tearDown can destroy the activity even when an
        // assertion fails.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainViewModel viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        MainTabBean tab = new MainTabBean();
        // Type 2 with a route in the url is the tab kind from which a fragment is built by that
        // route.
        tab.setType(2);
        tab.setTitle("Mine");
        tab.setUrl("/cike/CikeMineFragment");
        // as the tab list's answer is posted
        viewModel.getTabs().postValue(Collections.singletonList(tab));
        // Gives the fragment list up to 25 rounds of 40 ms (about 1 s) to fill; if it stays null,
        // the get(0) below throws.
        for (int i = 0; i < 25 && viewModel.getFragments().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        Fragment mine = viewModel.getFragments().getValue().get(0);
        assertTrue(mine instanceof CikeMineFragment);
        ImageView icon = mine.requireView().findViewById(R.id.iv_app_icon);
        // Glide sets the icon from its own threads
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(icon.getDrawable());
        // The tab shows the version text, which the about page is expected to repeat.
        assertEquals("v1.0", ((TextView) mine.requireView().findViewById(R.id.tv_version)).getText().toString());

        mine.requireView().findViewById(R.id.ll_about).performClick();
        // The about page is started from the Application that setUp put into ARouter, so the
        // intent is read from the application's shadow, not the activity's.
        Intent about = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The about page is built from that intent and has to show the same version text as the
        // tab.
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("v1.0", ((TextView) page.findViewById(com.chideandroid.server.ctsbreeze.R.id.tv_about_version)).getText().toString());
    }
}
