/*
 * Resolves the topic list page by its ARouter path, attaches it to a plain FragmentActivity and
 * runs it against a LocalServer, then polls until the retry view shows. MMKV, Utils and ARouter
 * are initialised before the route is resolved. The server is stopped in finally, so a failed
 * assertion does not leave it running.
 */
package com.quavafen.callmodule.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/** CALL21: the topic list, reached by its route, asks the server for the topics; a failed answer shows the retry view. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListFragTest {

    @Test
    public void topicsAreAskedOfTheServerAndAFailureShowsRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ARouter.init(app);
        LocalServer server = LocalServer.start(0);
        try {
            // navigation returns whatever is registered for the path; the instanceof check proves
            // the route maps to SubjectListFrag and not to another page.
            Fragment page = (Fragment) ARouter.getInstance().build("/callshow/SubjectListFragment").navigation(app);
            assertTrue(page instanceof SubjectListFrag);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the page at once, so requireView works on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            View retry = page.requireView().findViewById(R.id.load_fail_view);
            // The answer can arrive later, so the loop alternates idling the main looper, to
            // deliver results, with 20 ms sleeps for at most ten seconds; the assertion after it
            // turns a timeout into a failure.
            long end = System.currentTimeMillis() + 10000;
            while (retry.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            // the topics' path is hidden (""): the request reaches the bare base URL, which answers with an error
            assertEquals("", server.received().get(0).path);
        } finally {
            // In finally so the server is freed even when an assertion above fails.
            server.stop();
        }
    }
}
