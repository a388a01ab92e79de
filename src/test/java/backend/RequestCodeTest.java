package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.RequestParams;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.obraren.tool.network.response.IResponse;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own request code (RequestParams → CallbackRequest → Volley) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestCodeTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        server = LocalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void themeListAnswersItsFirstPage() throws Exception {
        Object data = request(LocalServer.WALLPAPER_LIST);

        JSONObject page = JSON.parseObject(URLDecoder.decode((String) data, StandardCharsets.UTF_8.name()));
        assertEquals(20, page.getJSONArray("records").size());
        assertEquals(1, page.getIntValue("current"));
        assertTrue(page.getBooleanValue("hasNext"));
        assertEquals(server.url() + "media/video.mp4", page.getJSONArray("records").getJSONObject(0).getString("videoUrl"));
    }

    private static Object request(String path) {
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestParams.createRequestWithUrl(RequestParams.prependBaseUrl(path)).request(new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                answer.set(new AssertionError("failed: " + code + " " + msg));
            }
        });
        waitFor(answer);
        if (answer.get() instanceof AssertionError) {
            throw (AssertionError) answer.get();
        }
        return answer.get();
    }

    private static void waitFor(AtomicReference<?> answer) {
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer in time", answer.get() != null);
    }
}
