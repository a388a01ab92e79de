/*
 * Holds the PermissionListFragment that PermissionEventListener reaches after casting its
 * callback, and that it updates on each fix event.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;

class PermissionListCallback implements PermissionFixView.Callback {

    final PermissionListFragment permissionListFragment;

    PermissionListCallback(PermissionListFragment fragment) {
        this.permissionListFragment = fragment;
    }

}
