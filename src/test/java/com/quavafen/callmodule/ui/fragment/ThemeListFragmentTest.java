package com.quavafen.callmodule.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.ui.activity.ThemeDetailAct;
import com.quavafen.callmodule.vm.ThemeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.LocalServer;

/** CALL7: the theme grid shows the server's first page; a tap hands the page to the detail pager and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {

    @Test
    public void gridShowsTheFirstPageAndATapOpensTheDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ObjectBox.init(app);
        // a returning user: the page offers to become the default phone app
        MmkvStore.putBoolean("NEW_PEOPLE", false);
        LocalServer server = LocalServer.start(0);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            AppCompatActivity host = controller.get();
            // the call-show tab's pages are made so (CikeListPagerAdapter)
            ThemeListFragment page = ThemeListFragment.Companion.createFragment("tab", 1, 0, "all", 1, false, false, false, 0);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            RecyclerView grid = page.requireView().findViewById(R.id.rv_wallpaper);
            long end = System.currentTimeMillis() + 10000;
            while (grid.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // the arguments' keys are hidden (""): the category read is the last value put, the position 0 (every theme)
            assertEquals(20, grid.getAdapter().getItemCount());

            // the page asks to be the default phone app: confirm asks the system for the dialer role
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            Intent role = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(RoleManager.ACTION_REQUEST_ROLE, role.getAction());

            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(host).getNextStartedActivity();
            assertNotNull(detail);
            assertEquals(ThemeDetailAct.class.getName(), detail.getComponent().getClassName());
            assertEquals(20, ThemeListViewModel.getDetailThemeList().size());

            // a drag that ends near the end of the grid takes the next page
            long now = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
            end = System.currentTimeMillis() + 10000;
            while (grid.getAdapter().getItemCount() == 20 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(24, grid.getAdapter().getItemCount());

            // the footer's load-more past the last page gets an empty page: the footer stops loading
            SmartRefreshLayout refresh = page.requireView().findViewById(R.id.srl);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            int asked = server.received().size();
            assertTrue(refresh.getState().toString(), refresh.autoLoadMore());
            end = System.currentTimeMillis() + 10000;
            while ((server.received().size() == asked || refresh.getState() != RefreshState.None)
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(RefreshState.None, refresh.getState());
            assertEquals(24, grid.getAdapter().getItemCount());
        } finally {
            // the bus is one for the process: a page left alive would take the next test's events
            controller.destroy();
            server.stop();
            MmkvStore.putBoolean("NEW_PEOPLE", true);
        }
    }
}
