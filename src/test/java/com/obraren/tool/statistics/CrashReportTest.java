package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Environment;

import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** TOOL4: the crash handler writes its report file. */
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
}
