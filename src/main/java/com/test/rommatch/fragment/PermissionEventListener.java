/*
 * Forwards PermissionFixView events to a PermissionListFragment through the PermissionListCallback
 * given to setCallback. Each handler ignores events until a callback is set, then casts it to
 * PermissionListCallback. Per-permission events update the fragment's accessibility helper, the
 * host PermissionListActivity's progress and the fragment's list adapter. The finish event closes
 * the repair dialog, finishes the fragment and sends an analytics event. onFixStopped and
 * onSetupFinished switch RomPermissionManager off.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomPermissionManager;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdUtils;
import unnamed.PermissionFixItem;

public class PermissionEventListener implements PermissionFixView {

    /**
     * Set through setListener; only onSetupFinished uses it, to dismiss.
     */
    private PermissionFixView.Listener listener = null;
    /**
     * Must be a PermissionListCallback, or the casts below throw ClassCastException; while null,
     * fix events are ignored.
     */
    private PermissionFixView.Callback callback = null;

    @Override
    public void onFixFinished(boolean success) {
        PermissionFixView.Callback currentCallback = this.callback;
        if (currentCallback != null) {
            PermissionListCallback permissionListCallback = (PermissionListCallback) currentCallback;
            permissionListCallback.permissionListFragment.hideRepairDialog();
            permissionListCallback.permissionListFragment.finishWithResult(true);
            permissionListCallback.permissionListFragment.accessibilityHelper.onFixComplete();
            // The payload records whether all permissions are granted, the launch count, device
            // model and OS release, and whether a vendor was found along with its name, which is
            // empty when the vendor is null.
            boolean areAllPermissionsGranted = PermissionManager.areAllPermissionsGranted();
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), areAllPermissionsGranted);
                json.put(StringDecoder.decode(""), false);
                json.put(StringDecoder.decode(""), LaunchCounter.getCount());
                json.put(StringDecoder.decode(""), Build.MODEL);
                json.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                String vendor = RomPermissionManager.getInstance().getVendor();
                if (vendor != null) {
                    json.put(StringDecoder.decode(""), true);
                    json.put(StringDecoder.decode(""), vendor);
                } else {
                    json.put(StringDecoder.decode(""), false);
                    json.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdUtils.trackEvent(StringDecoder.decode(""), json);
            permissionListCallback.permissionListFragment.returnedFromSettings = false;
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void setListener(PermissionFixView.Listener listener) {
        this.listener = listener;
    }

    public void setCallback(PermissionFixView.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFixStopped(int code) {
        // Disabling here means a later onPermissionFixed skips showRomGuide, because that call
        // requires RomPermissionManager.isEnabled().
        RomPermissionManager.setEnabled(false);
        PermissionFixView.Callback currentCallback = this.callback;
        if (currentCallback != null) {
            Objects.requireNonNull((PermissionListCallback) currentCallback);
        }
    }

    @Override
    public void onFixStateChanged(int i) {
        PermissionFixView.Callback currentCallback = this.callback;
        if (currentCallback != null) {
            Objects.requireNonNull((PermissionListCallback) currentCallback);
        }
    }

    /**
     * Turns ROM guides off before dismissing, so no guide is shown once setup has ended.
     */
    public void onSetupFinished() {
        RomPermissionManager.setEnabled(false);

        PermissionFixView.Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onDismiss();
        }
    }

    @Override
    public void onPermissionFixStart(PermissionFixItem item) {
        PermissionFixView.Callback currentCallback = this.callback;
        if (currentCallback != null) {
            PermissionListCallback permissionListCallback = (PermissionListCallback) currentCallback;
            // State 2 marks the permission as in progress in both the helper and the host
            // activity; onPermissionFixed later replaces it with 1 or 0.
            permissionListCallback.permissionListFragment.accessibilityHelper.updatePermissionState(item.getPermissionType(), 2);
            // The cast assumes the host activity is a PermissionListActivity.
            if (permissionListCallback.permissionListFragment.getActivity() != null){
                ((PermissionListActivity)permissionListCallback.permissionListFragment.getActivity()).updateProcess(item.getPermissionType(),2);
            }
        }
    }

    @Override
    public void onPermissionFixed(PermissionFixItem item, boolean granted, int i) {
        PermissionFixView.Callback currentCallback = this.callback;
        if (currentCallback != null) {
            PermissionListCallback permissionListCallback = (PermissionListCallback) currentCallback;
            Objects.requireNonNull(permissionListCallback);
            if (item != null) {
                StringDecoder.decode("");
                Objects.requireNonNull(permissionListCallback.permissionListFragment.accessibilityHelper);
                // The ROM guide is shown only while the ROM is supported and RomPermissionManager
                // is still enabled.
                if (RomPermissionManager.getInstance().isRomSupported() && RomPermissionManager.isEnabled()) {
                    permissionListCallback.permissionListFragment.showRomGuide();
                }
                // The helper and activity get 1 for granted and 0 for denied, while the list item
                // below gets 1 or 3, so a denial uses different codes in the two places.
                permissionListCallback.permissionListFragment.accessibilityHelper.updatePermissionState(item.getPermissionType(), granted ? 1 : 0);
                if (permissionListCallback.permissionListFragment.getActivity() != null){
                    ((PermissionListActivity)permissionListCallback.permissionListFragment.getActivity()).updateProcess(item.getPermissionType(),granted?1:0);
                }
                // -1 means the type is not in the fragment's list; only the row update is skipped,
                // and tracking and the counter still run.
                int indexOfPermission = PermissionListFragment.indexOfPermission(permissionListCallback.permissionListFragment, item.getPermissionType());
                if (indexOfPermission != -1) {
                    permissionListCallback.permissionListFragment.permissions.get(indexOfPermission).setPermissionState((!granted ? 3 : 1));
                    permissionListCallback.permissionListFragment.adapter.notifyItemChanged(indexOfPermission);
                }
                // Only permissions that map to a nonzero event type are reported.
                int eventType = AdUtils.getEventType(item.getPermissionType());
                if (eventType != 0) {
                    AdUtils.trackPermissionResult(StringDecoder.decode(""), eventType, granted);
                }
                // Incremented for every fixed item, whether it was granted or not.
                permissionListCallback.permissionListFragment.requestCount++;
            }
        }
    }

    @Override
    public void onViewReady(View view) {

    }
}
