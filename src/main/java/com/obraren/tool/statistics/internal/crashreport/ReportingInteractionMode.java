package com.obraren.tool.statistics.internal.crashreport;

/**
 * How a crash is made known to the user: not at all, with a toast, or with a notification.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
