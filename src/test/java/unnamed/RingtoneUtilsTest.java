/*
 * Downloads a tune from the local server through the repository's flow, blocking on its first
 * emitted value. It then sets that file as the system ringtone and checks the name-based lookup
 * before and after. The server is needed only for the download.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.RingtoneManager;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.data.repository.CallShowRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.LocalServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Set as ringtone (CALL10): a tune downloaded from the server becomes the phone's ringtone through
 * RingtoneManager, after which it counts as set; another name, or a file that is not there, does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtoneUtilsTest {

    @Test
    public void aDownloadedTuneBecomesTheRingtoneAndCountsAsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Stopped in finally right after the download, whether or not it succeeds.
        LocalServer server = LocalServer.start(0);
        File target = new File(app.getFilesDir(), "ring/Theme 1");
        File tune;
        try {
            // runBlocking waits on firstOrNull, which takes the flow's first value as the
            // downloaded file.
            tune = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.firstOrNull(
                    new CallShowRepository().downThemeVideo(server.url() + "media/video.mp4", target.getPath()), continuation));
        } finally {
            server.stop();
        }
        // Before any set, the name "Theme 1" must not count as the ringtone.
        assertFalse(RingtoneUtils.checkRingtone("Theme 1"));

        assertTrue(RingtoneUtils.setSystemRingtone(tune.getPath(), "Theme 1", app));

        // After the set, the default ringtone URI is no longer null.
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertTrue(RingtoneUtils.checkRingtone("Theme 1"));
        assertFalse(RingtoneUtils.checkRingtone("Theme 2"));
        // A path with no file behind it returns false instead of throwing.
        assertFalse(RingtoneUtils.setSystemRingtone(new File(app.getFilesDir(), "none").getPath(), "none", app));
    }
}
