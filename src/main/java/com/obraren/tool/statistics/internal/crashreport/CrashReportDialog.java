/*
 * An activity that shows an info dialog saying a crash report was saved, and finishes when the
 * user taps OK or cancels. The report file path is read from the intent extra and kept for
 * getReportFile.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.tool.statistics.R;

/**
 * Opened from the crash notification: tells the user a report was saved, then closes.
 */
public class CrashReportDialog extends Activity {

    private String reportFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no such extra.
        reportFile = getIntent().getStringExtra(CrashHandler.EXTRA_REPORT_FILE);
        // Both the button and cancelling (back, or a tap outside) finish the activity; without
        // that, it would stay open with no content once the dialog is gone.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.crash_dialog_title)
                .setMessage(R.string.crash_dialog_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    public String getReportFile() {
        return reportFile;
    }
}
