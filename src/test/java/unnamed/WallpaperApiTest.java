/*
 * Checks which wallpaper list path WallpaperApi asks for. With the cinema flag set, it should ask
 * for the "paper" list; with the cinema and cached flags cleared, it should ask for the plain
 * list. Each case sends one request and waits until the local server has recorded it. The test
 * then counts the requests to that path. The answers are ignored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ToolSettings;
import com.tencent.mmkv.MMKV;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/**
 * Wallpapers from the backend (APP12): WallpaperApi asks the "paper" list in review mode, else the
 * plain list.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {

    private Application app;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        // the base URL is the server's setting, not one another test left in the store
        ToolSettings.set(ToolSettings.SERVER_URL, "");
        // Starting the server sets the base-URL system property to this server's address, so
        // WallpaperApi's requests land here.
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reviewModeAsksThePaperListElseThePlainList() throws Exception {
        // Only the path that reaches the server is checked, so both callbacks do nothing.
        IResponse<Object> ignore = new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        };
        AppSettings.setCinemaFlag(true);
        WallpaperApi.requestWallpaperList(1, false, 2, 0, 0, 20, ignore);
        // This waits until the server has recorded a request to the paper path. Exactly one
        // request there means a single call sent a single request.
        ThemeDetailActTest.await(() -> !server.received(LocalServer.WALLPAPER_PAPER).isEmpty());
        assertEquals(1, server.received(LocalServer.WALLPAPER_PAPER).size());

        // Both flags are cleared before the second call, so this request should take the
        // plain-list path.
        AppSettings.setCinemaFlag(false);
        AppSettings.setCachedFlag(false);
        WallpaperApi.requestWallpaperList(1, false, 2, 0, 0, 20, ignore);
        ThemeDetailActTest.await(() -> !server.received(LocalServer.WALLPAPER_LIST).isEmpty());
        // Exactly one request to the plain-list path, counted separately from the earlier paper
        // request.
        assertEquals(1, server.received(LocalServer.WALLPAPER_LIST).size());
    }
}
