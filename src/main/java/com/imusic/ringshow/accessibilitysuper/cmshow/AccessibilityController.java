package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.imusic.ringshow.accessibilitysuper.ui.FlowCallback;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityEvents;
import unnamed.PermissionFixItem;

/**
 * The one-key repair: for each permission of the module that is not granted it opens the
 * permission's settings page, lets the accessibility service switch it on, and reports each step
 * and the end to the {@link FlowCallback}. A step ends when the service acted or after the step
 * timeout; a timed-out step is opened again up to the retry count.
 */
public class AccessibilityController implements com.imusic.ringshow.accessibilitysuper.util.AccessibilityController.StepReceiver {
    public static final int STOP_SERVICE_OFF = 1;
    public static final int STOP_CANCELLED = 2;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;

    private final long stepTimeoutMillis;
    private final int retries;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AccessibilityEvents.EventListener listener;
    private Activity activity;
    private FlowCallback callback;
    private final List<PermissionFixItem> items = new ArrayList<>();
    private int index;
    private int retriesLeft;
    private int grantedCount;
    private boolean running;
    private final Runnable stepTimeout = new Runnable() {
        @Override
        public void run() {
            if (retriesLeft > 0) {
                retriesLeft--;
                openStep();
            } else {
                endStep(false);
            }
        }
    };

    public AccessibilityController(int stepTimeoutSeconds, int retries) {
        this.stepTimeoutMillis = stepTimeoutSeconds * 1000L;
        this.retries = retries;
    }

    public void setListener(AccessibilityEvents.EventListener listener) {
        this.listener = listener;
    }

    public void start(Activity activity, FlowCallback callback) {
        if (running) {
            return;
        }
        this.activity = activity;
        this.callback = callback;
        items.clear();
        List<AutoPermission> permissions = RomPermissionManager.permissionList;
        if (permissions != null) {
            for (AutoPermission permission : permissions) {
                items.add(new PermissionFixItem(permission.getPermissionType()));
            }
        }
        if (!AccessibilityHelper.isAccessibilityEnabled(activity)) {
            // the service must be on to switch the settings: send the user to turn it on
            startSafely(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            notifyEvent(AccessibilityEvents.EVENT_STOP);
            if (callback != null) {
                callback.onFixStopped(STOP_SERVICE_OFF);
            }
            return;
        }
        running = true;
        index = 0;
        grantedCount = 0;
        com.imusic.ringshow.accessibilitysuper.util.AccessibilityController.getInstance().attach(this);
        notifyEvent(AccessibilityEvents.EVENT_START);
        if (callback != null) {
            callback.onFixStateChanged(STATE_RUNNING);
        }
        nextStep();
    }

    public void stop() {
        if (!running) {
            return;
        }
        finishFlow();
        notifyEvent(AccessibilityEvents.EVENT_STOP);
        if (callback != null) {
            callback.onFixStopped(STOP_CANCELLED);
        }
    }

    @Override
    public void onServiceAction() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    endStep(true);
                }
            }
        });
    }

    private void nextStep() {
        while (running && index < items.size()) {
            PermissionFixItem item = items.get(index);
            if (callback != null) {
                callback.onPermissionFixStart(item);
            }
            notifyEvent(AccessibilityEvents.EVENT_STEP);
            if (isGranted(item)) {
                grantedCount++;
                if (callback != null) {
                    callback.onPermissionFixed(item, true, index);
                }
                index++;
                continue;
            }
            retriesLeft = retries;
            openStep();
            return;
        }
        if (running) {
            finishFlow();
            notifyEvent(AccessibilityEvents.EVENT_DONE);
            if (callback != null) {
                callback.onFixStateChanged(STATE_FINISHED);
                callback.onFixFinished(grantedCount == items.size());
            }
        }
    }

    private void openStep() {
        handler.removeCallbacks(stepTimeout);
        startSafely(settingsIntent(items.get(index).getPermissionType()));
        handler.postDelayed(stepTimeout, stepTimeoutMillis);
    }

    private void endStep(boolean serviceActed) {
        handler.removeCallbacks(stepTimeout);
        PermissionFixItem item = items.get(index);
        boolean granted = serviceActed || isGranted(item);
        if (granted) {
            grantedCount++;
        }
        if (callback != null) {
            callback.onPermissionFixed(item, granted, index);
        }
        index++;
        nextStep();
    }

    private void finishFlow() {
        running = false;
        handler.removeCallbacks(stepTimeout);
        com.imusic.ringshow.accessibilitysuper.util.AccessibilityController.getInstance().release();
    }

    private boolean isGranted(PermissionFixItem item) {
        return OverlayPermissionHelper.checkOpStatus(activity, item.getPermissionType(), 2) == OverlayPermissionHelper.STATE_GRANTED;
    }

    private Intent settingsIntent(int permissionType) {
        Intent configured = RomPermissionManager.getInstance().findIntentByCode(permissionType);
        if (configured != null) {
            return configured;
        }
        Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
        switch (permissionType) {
            case 1:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case 2:
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            case 31:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
            default:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
    }

    private void startSafely(Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyEvent(int event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
