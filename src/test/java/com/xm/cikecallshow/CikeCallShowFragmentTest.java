/*
 * Resolves the call-show tab through ARouter by its route, attaches it to a plain
 * AppCompatActivity and checks that it sends a request to the LocalServer and ends with an empty
 * pager. MMKV, Utils and ARouter are initialized before the route is resolved.
 */
package com.xm.cikecallshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/** APP7: the call-show tab, reached by its route as the main screen's tab builder does, asks the server for its categories. */
@RunWith(RobolectricTestRunner.class)
public class CikeCallShowFragmentTest {

    @Test
    public void tabAsksForCategoriesAndShowsNoPageWithoutThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ARouter.init(app);
        LocalServer server = LocalServer.start(0);
        try {
            // For a fragment route, navigation returns the fragment instance instead of starting
            // an activity; the instanceof check below confirms the route led to
            // CikeCallShowFragment.
            Fragment tab = (Fragment) ARouter.getInstance().build("/cike/CikeCallshowFragment").navigation(app);
            assertTrue(tab instanceof CikeCallShowFragment);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

            // Waits up to 10 s of wall-clock time for the first request, idling the main looper so
            // posted work can run.
            long end = System.currentTimeMillis() + 10000;
            while (server.received().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Ten more rounds let the server's answer be delivered and handled before the pager is
            // read.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // the categories' path is hidden (""): the bare base URL answers with an error, so no category page
            assertEquals("", server.received().get(0).path);
            ViewPager2 pages = tab.requireView().findViewById(R.id.vp_content);
            // An adapter with no items means no category page was created.
            assertEquals(0, pages.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
