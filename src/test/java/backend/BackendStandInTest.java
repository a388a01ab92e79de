package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quavafen.callmodule.data.repository.CallShowRepository;

import java.io.File;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own network code against the backend stand-in, which each test starts on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void themeVideoDownloadsFromTheServer() throws Exception {
        File target = new File(folder.getRoot(), "theme.mp4");

        File file = first(new CallShowRepository().downThemeVideo(server.url() + "media/video.mp4", target.getPath()));

        assertArrayEquals(Files.readAllBytes(new File(LocalServer.defaultDataDir(), "media/video.mp4").toPath()),
                Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aVideoTheServerLacksEmitsNothing() throws Exception {
        File target = new File(folder.getRoot(), "missing.mp4");

        assertNull(first(new CallShowRepository().downThemeVideo(server.url() + "media/missing.mp4", target.getPath())));
        assertFalse(target.exists());
    }

    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.firstOrNull(flow, continuation));
    }
}
