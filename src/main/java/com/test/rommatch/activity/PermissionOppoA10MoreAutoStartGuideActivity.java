/*
 * Shows a static auto-start guide made of three HTML-formatted tips, the third naming this app.
 * About 500 ms after creation it runs a runnable with the activity's task id.
 */
package com.test.rommatch.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.ArrayList;

import unnamed.PackageUtils;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {


    public PermissionOppoA10MoreAutoStartGuideActivity() {
        new Handler();
        new ArrayList<>(10);
    }


    @SensorsDataInstrumented
    public void onClick(View view) {
        // Closes the guide, then reports the click to Sensors Analytics auto-tracking.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app label is read first because it fills the placeholder in the third tip's string
        // resource.
        String appName = PackageUtils.getAppLabel(getApplicationContext(), getPackageName());
        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);
        TextView tips1 = findViewById(R.id.tips_tv1);
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines when the markup is
        // turned into styled text.
        tips1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tips2 = findViewById(R.id.tips_tv2);
        tips2.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        TextView tips3 = findViewById(R.id.tips_tv3);
        tips3.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));
        int taskId = getTaskId();
        // The task id is captured before the delay, so the runnable gets the id this activity had
        // at creation.
        ThreadUtils2.postMainDelayed(new OppoA10MoreTaskToFrontRunnable(this, taskId), 500);
    }


}
