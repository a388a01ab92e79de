/*
 * Runnable that opens the permission list fragment on the host only when LaunchCounter reports a
 * count of at least 2.
 */
package com.test.rommatch.activity;

import com.test.rommatch.util.LaunchCounter;

public final class PermissionListCheckRunnable implements Runnable {
  public final PermissionListActivity activity;

  public PermissionListCheckRunnable(PermissionListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    PermissionListActivity host = activity;
    // For example, a count of 1 does nothing and a count of 2 shows the fragment.
    if (LaunchCounter.getCount() >= 2) {
      host.showListFragment();
    }
  }
}
