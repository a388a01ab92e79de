/*
 * Opens WallpaperDetailActivity through its ARouter route with the extras the page reads, then
 * checks what its set-wallpaper button does against a LocalServer. A picture lands as the system
 * bitmap in the WallpaperManager shadow; a video starts the live-wallpaper change for
 * VideoWallpaperService and stores the file under a name built from the id; a picture the server
 * lacks leaves no bitmap. open() turns the intent the route started into a real activity, and the
 * polling comes from ThemeDetailActTest.await.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.wallpapersdk.service.VideoWallpaperService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

import backend.LocalServer;

/**
 * Set as wallpaper (CALL11): the detail page opened by its route sets a static picture through
 * WallpaperManager, hands a video to the app's live wallpaper, and sets nothing when the picture
 * can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {

    private Application app;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter must be initialised on the application before open() builds a route.
        ARouter.init(app);
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Under Robolectric, navigation only records a started intent; that intent is taken from the
     * application's shadow and used to build and set up the activity, so the extras reach it
     * exactly as the router put them.
     */
    private WallpaperDetailActivity open(boolean dynamic, String sourceUrl) {
        ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
                .withBoolean("isDynamicWallpaper", dynamic).withLong("id", 7L)
                .withString("title", "Wallpaper 7").withString("sourceUrl", sourceUrl)
                .navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WallpaperDetailActivity.class, started).setup().get();
    }

    @Test
    public void setSetsThePictureAsTheStaticWallpaper() throws Exception {
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
        WallpaperDetailActivity activity = open(false, server.url() + "media/cover.png");

        activity.getBinding().setWallpaperButton.performClick();
        // The bitmap is set off the main thread, so the test polls for the FLAG_SYSTEM bitmap.
        ThemeDetailActTest.await(() -> wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aVideoGoesToTheLiveWallpaperAndAMissingPictureSetsNothing() throws Exception {
        WallpaperDetailActivity live = open(true, server.url() + "media/video.mp4");
        live.getBinding().setWallpaperButton.performClick();
        // peek leaves the intent queued, so the next line can still take it.
        ThemeDetailActTest.await(() -> shadowOf(live).peekNextStartedActivity() != null);

        Intent setLive = shadowOf(live).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, setLive.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                setLive.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The video is stored as the id plus ".mp4" in the service's video folder: id 7 gives
        // 7.mp4.
        assertEquals(new File(VideoWallpaperService.videoDir(app), "7.mp4"), VideoWallpaperService.currentVideo(app));

        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
        WallpaperDetailActivity missing = open(false, server.url() + "media/missing.png");
        // the picture fails to load: the page's loading view goes away
        ThemeDetailActTest.await(() -> missing.getBinding().loadingView.getVisibility() != View.VISIBLE);
        missing.getBinding().setWallpaperButton.performClick();
        ThemeDetailActTest.await(() -> missing.getBinding().loadingView.getVisibility() != View.VISIBLE);
        // A request for the file must have reached the server, so the missing bitmap comes from a
        // failed load and not from no load at all.
        assertTrue(server.received("media/missing.png").size() > 0);
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
