/*
 * Drives the theme detail activity under Robolectric against a LocalServer, checking that its
 * ThemeShowFragment loads and pages through the server's themes, plays the page shown, stores a
 * like, styles a button for a paid user, and sends the set-show and ringtone buttons into the view
 * model. setUp resets the storage folder, initialises MMKV, Utils and ObjectBox and empties the
 * theme box before each test, and tearDown stops the server. Each test waits through await, which
 * idles the main looper while it polls, because loads finish on other threads and post their
 * results to the main thread. Tests that change MMKV flags reset them in finally blocks, since
 * later tests in the process read the same store.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callmodule.ui.view.ImageTextView;
import callshow.common.util.DeviceFlags;
import unnamed.AdUtils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.data.model.ThemeData_;
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment;
import com.quavafen.callmodule.ui.media.VideoPlayerView;
import com.quavafen.callmodule.vm.ThemeShowViewModel;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalServer;
import unnamed.StorageUtils;
import io.objectbox.Box;

/** CALL8: the theme detail pager, opened as the theme grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActTest {

    /**
     * One server per test, created in setUp and stopped in tearDown; the paging checks read its
     * received() log to see which page each request asked for.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // the app's storage folder is found anew (its name is hidden, "": the storage root)
        StorageUtils.storageDir = null;
        // All three are set up on the Robolectric application before any test builds an activity,
        // because the MmkvStore flags and the ThemeDao queries below run against them.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        ObjectBox.init(RuntimeEnvironment.getApplication());
        // the store outlives one test (the app keeps it): start without themes
        Box<ThemeData> themes = ObjectBox.INSTANCE.getStore().boxFor(ThemeData.class);
        // Removing each stored theme leaves the box empty, so the like check can expect exactly
        // one liked theme.
        themes.getAll().forEach(themes::remove);
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so each setUp starts a fresh server.
        server.stop();
    }

    /**
     * Polls done until it is true or 15000 ms pass, idling the main looper on each turn so posted
     * callbacks run; the final assertTrue turns a timeout into a failure reading "timed out".
     * WallpaperDetailActivityTest uses it too.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Robolectric's paused main looper runs queued work only when idled, so without this
            // results posted from background threads would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            // The 20 ms sleep gives background work real time to progress between idles instead of
            // spinning.
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that became true right at the deadline
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void opensAPageOfTheServersThemesAndPagesOn() throws Exception {
        // the grid's extras: a category, a position and a page (their keys are hidden)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailAct.class)
                .putExtra("", 2);
        // setup() drives the activity through create, start, resume and visible, so the fragment
        // is attached by the next line.
        ActivityController<ThemeDetailAct> controller =
                Robolectric.buildActivity(ThemeDetailAct.class, intent).setup();
        ThemeShowFragment fragment = (ThemeShowFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.fc_container);
        assertNotNull(fragment);
        ThemeShowViewModel viewModel = fragment.getViewModel();

        // The list fills asynchronously; without this wait the size checks would read an empty
        // list.
        await(() -> !viewModel.getThemeList().isEmpty());
        RecyclerView pager = fragment.getBinding().themeRecyclerView;
        // the pages ask for 12 themes a page (the page they come from is a hidden name, "")
        assertEquals(12, viewModel.getThemeList().size());
        assertEquals(12, pager.getAdapter().getItemCount());
        // The first logged request must carry pageNum 1 in its body; on failure the message prints
        // the whole log.
        assertTrue(server.received().toString(), server.received().get(0).body.contains("\"pageNum\":1"));

        // the first page shown plays: the player sits in its video frame
        int shown = viewModel.getScrollPosition();
        // Waits until both the shown page's view is laid out and the player has a parent, before
        // checking which parent it is.
        await(() -> pager.getLayoutManager().findViewByPosition(shown) != null
                && fragment.videoPlayerView.getParent() != null);
        View page = pager.getLayoutManager().findViewByPosition(shown);
        // assertSame checks identity: the player must sit in this page's own video frame, not in
        // another page's.
        assertSame(page.findViewById(R.id.view_video_item_video_parent), fragment.videoPlayerView.getParent());

        // a like on the page is kept in the store
        ThemeData theme = viewModel.getThemeList().get(shown);
        // The like is written asynchronously, so the test waits on the theme object's isLike
        // before querying the box.
        page.findViewById(R.id.tv_like).performClick();
        await(theme::isLike);
        // With the box emptied in setUp, a query for isLike true returning one row with this id
        // shows only the tapped theme was stored as liked.
        List<ThemeData> liked = ThemeDao.INSTANCE.getThemeDataBox().query()
                .equal(ThemeData_.isLike, true).build().find();
        assertEquals(1, liked.size());
        assertEquals(theme.getId(), liked.get(0).getId());

        // near the end of the list the next page comes, the last one
        viewModel.loadMore();
        // 12 themes from page one plus 12 from page two give 24, and the adapter must show the
        // same count.
        await(() -> viewModel.getThemeList().size() == 24);
        assertEquals(24, pager.getAdapter().getItemCount());
        // The second page marks the end of the data, so no further page is expected.
        assertTrue(viewModel.isNoMoreData());
        // The last logged request, not the first, is the one loadMore sent, and it must ask for
        // pageNum 2.
        assertTrue(server.received().toString(), server.received().get(server.received().size() - 1).body.contains("\"pageNum\":2"));
        // Taking the activity through pause, stop and destroy releases the fragment and its player
        // before the next test.
        controller.pause().stop().destroy();
    }
    @Test
    public void aPaidUserWithTheThemeFeatureSeesTheThemeStyledButton() throws Exception {
        // the install's features and the paid flag are settings (the button's colour was a hidden "")
        MmkvStore.putString(DeviceFlags.KEY_FEATURES, DeviceFlags.FEATURE_THEME);
        // The paid flag together with the theme feature is what selects the themed text colour
        // checked below.
        MmkvStore.putBoolean(AdUtils.KEY_PAID, true);
        try {
            ActivityController<ThemeDetailAct> controller = Robolectric.buildActivity(ThemeDetailAct.class,
                    new Intent(RuntimeEnvironment.getApplication(), ThemeDetailAct.class)).setup();
            ThemeShowFragment fragment = (ThemeShowFragment) controller.get()
                    .getSupportFragmentManager().findFragmentById(R.id.fc_container);
            ThemeShowViewModel viewModel = fragment.getViewModel();
            RecyclerView pager = fragment.getBinding().themeRecyclerView;
            await(() -> !viewModel.getThemeList().isEmpty()
                    && pager.getLayoutManager().findViewByPosition(viewModel.getScrollPosition()) != null);
            ImageTextView button = pager.getLayoutManager().findViewByPosition(viewModel.getScrollPosition())
                    .findViewById(R.id.view_wallpaper_item);
            // The expected colour is resolved from the app's resources and compared as an int with
            // the TextView inside the ImageTextView.
            assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.image_text_theme_text),
                    button.textView.getCurrentTextColor());
            controller.pause().stop().destroy();
        } finally {
            // Reset in finally even when an assertion fails, because MMKV keeps its values for the
            // later tests in the process.
            MmkvStore.putString(DeviceFlags.KEY_FEATURES, "");
            MmkvStore.putBoolean(AdUtils.KEY_PAID, false);
        }
    }

    @Test
    public void theSetButtonRunsTheAppsSettingFlowForThePageShown() throws Exception {
        // the user granted what the setting asks for (its permission names are hidden: "")
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This runtime permission grant, the accessibility service entry, the overlay permission
        // and the default dialer role are set up so the setting flow does not stop at any of them.
        shadowOf(app).grantPermissions("");
        Settings.Secure.putString(app.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, app.getPackageName() + "/.Service");
        ShadowSettings.setCanDrawOverlays(true);
        // The app's own package is made the default dialer through the TelecomManager shadow.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());

        ActivityController<ThemeDetailAct> controller = Robolectric.buildActivity(ThemeDetailAct.class,
                new Intent(app, ThemeDetailAct.class)).setup();
        ThemeShowFragment fragment = (ThemeShowFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.fc_container);
        ThemeShowViewModel viewModel = fragment.getViewModel();
        RecyclerView pager = fragment.getBinding().themeRecyclerView;
        await(() -> !viewModel.getThemeList().isEmpty()
                && pager.getLayoutManager().findViewByPosition(viewModel.getScrollPosition()) != null);
        // The position and theme are read before the click, so the assertions compare against the
        // page that was shown when tapped.
        int shown = viewModel.getScrollPosition();
        ThemeData theme = viewModel.getThemeList().get(shown);

        pager.getLayoutManager().findViewByPosition(shown)
                .findViewById(R.id.view_video_item_set_show_preview).performClick();
        // successLive starts out null; any value, true or false, means the flow has finished.
        await(() -> viewModel.getSuccessLive().getValue() != null);

        // the page's theme went to the app's setting flow
        assertTrue(viewModel.isSetShowRequested());
        // The view model's current theme is matched to the tapped page's theme by id.
        assertEquals(theme.getId(), viewModel.getCurrentTheme().getId());
        // the hidden folder names put the download where the last step clears (README): it answers
        // failure and the current theme stays as it was
        assertEquals(Boolean.FALSE, viewModel.getSuccessLive().getValue());
        assertNull(ThemeDao.getCurrentSettingTheme());
        assertFalse(viewModel.isBusy());
        controller.pause().stop().destroy();
    }

    @Test
    public void withAdsOffTheRingtoneButtonSetsTheRingtone() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The same permission and overlay grants as the set-show test, without the dialer and
        // accessibility set-up.
        shadowOf(app).grantPermissions("");
        ShadowSettings.setCanDrawOverlays(true);
        // With this flag off, the ring button is expected to set the ringtone directly.
        MmkvStore.putBoolean(AdUtils.KEY_RINGTONE_PERMISSION_ENABLED, false);
        try {
            ActivityController<ThemeDetailAct> controller = Robolectric.buildActivity(ThemeDetailAct.class,
                    new Intent(app, ThemeDetailAct.class)).setup();
            ThemeShowFragment fragment = (ThemeShowFragment) controller.get()
                    .getSupportFragmentManager().findFragmentById(R.id.fc_container);
            ThemeShowViewModel viewModel = fragment.getViewModel();
            RecyclerView pager = fragment.getBinding().themeRecyclerView;
            await(() -> !viewModel.getThemeList().isEmpty()
                    && pager.getLayoutManager().findViewByPosition(viewModel.getScrollPosition()) != null);

            pager.getLayoutManager().findViewByPosition(viewModel.getScrollPosition())
                    .findViewById(R.id.view_video_item_ring).performClick();
            // getIsRingtoneSelected turning true is the sign that the ringtone was set.
            await(viewModel::getIsRingtoneSelected);

            // The ring button must not also start the call-show setting flow.
            assertFalse(viewModel.isSetShowRequested());
            controller.pause().stop().destroy();
        } finally {
            // Put back to true in finally, as later tests read the same MMKV flag.
            MmkvStore.putBoolean(AdUtils.KEY_RINGTONE_PERMISSION_ENABLED, true);
        }
    }

    @Test
    public void thePlayerReportsItsVideoLoadedOnce() throws Exception {
        // A plain AppCompatActivity hosts the player alone, without the theme pager or its view
        // model.
        androidx.appcompat.app.AppCompatActivity host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        VideoPlayerView player = new VideoPlayerView(host);
        host.setContentView(player);
        // Idling once lets the player attach and lay out before start is called.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda below increment the count.
        int[] loaded = {0};
        player.setLoadCompleteListener(() -> loaded[0]++);
        ThemeData theme = new ThemeData();
        // The URL points at localhost rather than the test server; the test counts how often the
        // load-complete listener fires for it.
        theme.setVideoUrl("http://127.0.0.1:9/none.mp4");

        player.start(theme, 0);
        await(() -> loaded[0] > 0);
        // After the first report, 300 ms more real time and another idle give a second report the
        // chance to arrive, so a count of 1 shows the report is not repeated.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loaded[0]);
    }
}
