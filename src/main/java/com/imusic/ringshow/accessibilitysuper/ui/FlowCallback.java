package com.imusic.ringshow.accessibilitysuper.ui;

import unnamed.PermissionFixItem;

/** What the one-key repair flow reports while it walks the permissions. */
public interface FlowCallback {
    void onPermissionFixStart(PermissionFixItem item);

    void onPermissionFixed(PermissionFixItem item, boolean granted, int index);

    void onFixFinished(boolean success);

    void onFixStopped(int code);

    void onFixStateChanged(int state);
}
