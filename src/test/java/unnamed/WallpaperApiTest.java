package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ToolSettings;
import com.quavafen.callmodule.ui.activity.WallpaperDetailActivity;
import com.tencent.mmkv.MMKV;
import com.tiger.wxshow.fragment.WallpaperShowFragment;
import com.quavafen.callmodule.ui.activity.ThemeDetailActTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/**
 * Wallpapers from the backend (APP12): the wallpaper tab lists a page from WallpaperApi and a tap
 * opens the wallpaper's detail page; review mode asks the "paper" list, else the plain list.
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
        ARouter.init(app);
        // the base URL is the server's setting, not one another test left in the store
        ToolSettings.set(ToolSettings.SERVER_URL, "");
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTabListsThePageAndATapOpensTheDetail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the main screen builds its static-wallpaper tab
        WallpaperShowFragment tab = WallpaperShowFragment.newInstance("", 2, 56, "", 3, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = (RecyclerView) tab.requireView();

        ThemeDetailActTest.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(20, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.url() + "media/cover.png", detail.getStringExtra("sourceUrl"));
    }

    @Test
    public void reviewModeAsksThePaperListElseThePlainList() throws Exception {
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
        ThemeDetailActTest.await(() -> !server.received(LocalServer.WALLPAPER_PAPER).isEmpty());
        assertEquals(1, server.received(LocalServer.WALLPAPER_PAPER).size());

        AppSettings.setCinemaFlag(false);
        AppSettings.setCachedFlag(false);
        WallpaperApi.requestWallpaperList(1, false, 2, 0, 0, 20, ignore);
        ThemeDetailActTest.await(() -> !server.received(LocalServer.WALLPAPER_LIST).isEmpty());
        assertEquals(1, server.received(LocalServer.WALLPAPER_LIST).size());
    }
}
