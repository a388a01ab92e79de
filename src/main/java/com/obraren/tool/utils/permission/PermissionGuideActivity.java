/*
 * Shows the tips text full screen, asks for the given permissions through PermissionX, passes the
 * result to the callback given to start, then finishes. A callback cannot travel in an Intent, so
 * start keeps it in a static field, and the result handler takes it and clears it. A second start
 * before the first result replaces the earlier callback, which then never hears back.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows why the app needs some permissions, asks for them and hands the result to the caller's
 * callback, then closes.
 */
public class PermissionGuideActivity extends AppCompatActivity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * Holds one callback at a time, between start and the permission result.
     */
    private static PermissionCallback pendingCallback;

    public interface PermissionCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    public static void start(Activity activity, String tips, PermissionCallback callback, ArrayList<String> permissions) {
        // Stored before the activity is launched, so it is in place by the time the result
        // arrives.
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tips = new TextView(this);
        tips.setGravity(Gravity.CENTER);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tips);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            // A missing extra becomes an empty list of permissions.
            permissions = new ArrayList<>();
        }
        PermissionX.init(this).permissions(permissions).request((allGranted, grantedList, deniedList) -> {
            // Taken and cleared before the call, so the callback runs at most once and is not held
            // after.
            PermissionCallback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.onResult(allGranted, grantedList, deniedList);
            }
            // Finishes once the result is in, whether or not a callback was waiting.
            finish();
        });
    }
}
