/*
 * Runs the ringtone pages against a local server that is started before each test and stopped
 * after it. The first test waits for the daily list to load, lays the list out so that its rows
 * exist, and taps "set" on the first row. It then checks that the permission flow showed something
 * (a new fragment, a dialog or a toast) while the default ringtone stayed null. The second test
 * drives RingtoneListPagerAdapter on its own in a bare activity, replacing its one category and
 * checking that only the new category's list fragment remains.
 */
package com.quavafen.callmodule.ringtone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.router.ToolSettings;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter;
import com.quavafen.callmodule.ringtone.bean.CategoryBean;
import com.tencent.mmkv.MMKV;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.LocalServer;

/**
 * Ringtone pages (CALL20): the daily songs page lists the server's tunes; "set" first goes through
 * the ringtone permission flow (the permissions' names are hidden, so never granted) and leaves the
 * ringtone as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySpecialSongActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV and Utils are initialized before any activity is built, because the page and the
        // permission flow read them during setup.
        MMKV.initialize(app);
        Utils.init(app);
        ToolSettings.set(ToolSettings.SERVER_URL, "");
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTunesLoadFromTheServerAndSetAsksForThePermissionsFirst() throws Exception {
        DailySpecialSongActivity activity = Robolectric.buildActivity(DailySpecialSongActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // The condition checks for a null adapter before counting, because the list may have no
        // adapter until the server's response arrives.
        ThemeDetailActTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());
        // Measuring and laying out by hand at 1080 by 1920 makes the RecyclerView create its child
        // rows; without this, getChildAt(0) would return no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Theme 1", ((TextView) row.findViewById(R.id.tv_ringtone_name)).getText().toString());

        // The fragment count taken before the tap lets a newly added permission page show up as a
        // larger count.
        int fragments = activity.getSupportFragmentManager().getFragments().size();
        row.findViewById(R.id.tv_ringtone_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap disables the set button on that row.
        assertFalse(row.findViewById(R.id.tv_ringtone_set).isClickable());
        // the flow asks (a permission page or dialog) or, after refusals remembered under its hidden
        // keys, says it can't (a toast)
        assertTrue(activity.getSupportFragmentManager().getFragments().size() > fragments
                || ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
        // With no permission granted, the system default ringtone is still unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

        activity.findViewById(R.id.iv_back).performClick();
        // The back button finishes the page.
        assertTrue(activity.isFinishing());
    }

    /** The category pager: categories set again put each new category's list in its place. */
    @Test
    public void newCategoriesGetTheirOwnLists() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The pager is the host's whole content view, so the adapter's fragments are attached to a
        // live container.
        ViewPager2 pager = new ViewPager2(host);
        host.setContentView(pager);
        RingtoneListPagerAdapter adapter = new RingtoneListPagerAdapter(host.getSupportFragmentManager(), host.getLifecycle());
        pager.setAdapter(adapter);
        // Sets a one-category list twice, with ids 1 and then 2, idling after each call so that
        // the fragment changes commit.
        for (int id = 1; id <= 2; id++) {
            CategoryBean category = new CategoryBean();
            category.setId(id);
            adapter.setData(List.of(category));
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Fragment> lists = host.getSupportFragmentManager().getFragments();
        // Only one list fragment remains, and its argument holds id 2, so the second category's
        // list replaced the first instead of being reused.
        assertEquals(1, lists.size());
        assertEquals(2, lists.get(0).requireArguments().getInt(""));
    }
}
