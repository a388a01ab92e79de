/*
 * Runnable tied to one PermissionListFragment. When run, it opens the permission guide from
 * settings with a message built from a decoded format template and the app's display name, looked
 * up by the fragment activity's package name.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

import java.util.Objects;

import unnamed.PackageUtils;

public final class PackageGuideRetryTask implements Runnable {
    public final PermissionListFragment fragment;

    @Override
    public final void run() {
        PermissionListFragment permissionListFragment = this.fragment;
        Objects.requireNonNull(permissionListFragment);
        // A detached fragment returns null from getActivity(), so an empty package name is passed
        // to getAppName instead of calling through null.
        PermissionGuideActivity.startGuideFromSettings(RomPermissionManager.getInstance().getContext(), String.format(StringDecoder.decode(""), PackageUtils.getAppName(permissionListFragment.getActivity(), permissionListFragment.getActivity() == null ? "" : permissionListFragment.getActivity().getPackageName())));
    }

    public PackageGuideRetryTask(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
