/*
 * Formats one line of memory figures for a crash report. The device's available and total memory
 * and its low-memory flag come from ActivityManager, and this process's Java heap use and limit
 * come from Runtime.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's and the process's memory, as one line for a crash report.
 */
class MemoryUtil {
    private final Context context;

    MemoryUtil(Context context) {
        this.context = context;
    }

    String describe() {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        if (manager == null) {
            // Callers get null rather than a line when no ActivityManager is available.
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        Runtime runtime = Runtime.getRuntime();
        // All figures are bytes. heapUsed is allocated minus free heap, so 64 MiB allocated with
        // 16 MiB free gives 48 MiB.
        return "availMem=" + info.availMem
                + " totalMem=" + info.totalMem
                + " lowMemory=" + info.lowMemory
                + " heapUsed=" + (runtime.totalMemory() - runtime.freeMemory())
                + " heapMax=" + runtime.maxMemory();
    }
}
