package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** TOOL4: the crash handler writes its report file and sends the one left by the last run. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void aHandledCrashIsWrittenToAReportFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReportInitializer.initialize(app);
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            CrashHandler.getInstance().handleException(new IllegalStateException("boom-report"));

            // the report goes beside the external storage folder, named after it and the time
            File external = Environment.getExternalStorageDirectory();
            File[] reports = external.getParentFile().listFiles(
                    (dir, name) -> name.startsWith(external.getName()) && !name.equals(external.getName()));
            assertEquals(1, reports.length);
            String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            // the hidden line-break pattern puts a break between every character of the trace
            assertTrue(report.replace("\n", "").contains("IllegalStateException: boom-report"));
            // the hidden marker texts match every trace: the notice is not shown
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            assertEquals(0, shadowOf(manager).size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aReportLeftByTheLastRunIsSentAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // the handler is one for the process: it keeps the report folder of an earlier test's storage
        Field folder = CrashHandler.class.getDeclaredField("reportDirPath");
        folder.setAccessible(true);
        folder.set(CrashHandler.getInstance(), null);
        // the hidden folder names leave the report folder the external storage folder itself
        File reports = Environment.getExternalStorageDirectory();
        assertTrue(reports.isDirectory() || reports.mkdirs());
        Files.write(new File(reports, "last-run.log").toPath(), "trace".getBytes(StandardCharsets.UTF_8));
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReportInitializer.initialize(app);

            // the sender reads the report, then tells the user with a toast
            long end = System.currentTimeMillis() + 10000;
            while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void turningReportsOffLaterRestoresTheDefaultHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReportInitializer.initialize(app);
            // the preferences hold their listeners weakly: a collection in between must not lose it
            for (int i = 0; i < 3; i++) {
                System.gc();
                Thread.sleep(50);
            }
            // the setting's key is hidden ("")
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();

            assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
