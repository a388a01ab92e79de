/*
 * Hosts the permission list, tips and progress fragments in one container and switches between
 * them by hiding and showing, never replacing. onCreate reads the intent, either an explicit
 * permission list or a type index, and creates the fragments only when the fragment manager has
 * not restored them. Fragments and helpers call showListFragment, showProcessFragment, refreshList
 * and updateProcess to move through the repair flow. The static sVisible flag tracks whether this
 * screen is in the foreground, and finish ends the accessibility flow and re-enables the manager.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.ToastNotifier;

import java.util.ArrayList;

import unnamed.AdUtils;

public class PermissionListActivity extends AppCompatActivity {
    private static final String PERMISSIONS_EXTRA_KEY = StringDecoder.decode("");
    private static final String INDEX_EXTRA_KEY = StringDecoder.decode("");
    public static boolean isShowing = false;
    /**
     * Starts true and is set false in onPause and true in onResume and onRestart, so isActive
     * reports whether this screen is in the foreground.
     */
    private static boolean sVisible = true;

    public static boolean isActive() {
        return sVisible;
    }

    private int fragmentType = 0;
    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;
    private ArrayList<AutoPermission> permissionList = new ArrayList<>();
    private boolean fromIntent;

    public void showProcessFragment() {
        // commitAllowingStateLoss lets this switch happen even after the state has been saved, for
        // example when a permission screen of the system is on top.
        getSupportFragmentManager().beginTransaction()
                .hide(listFragment)
                .hide(tipsFragment)
                .show(processFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // Ending here covers every way out, including onBackPressed, so the accessibility flow is
        // never left running after this screen closes.
        RomPermissionManager.getInstance().stopAccessibilityFlow();
        RomPermissionManager.setEnabled(true);
        super.finish();
    }

    public boolean isFromIntent() {
        return fromIntent;
    }

    public void showListFragment() {
        getSupportFragmentManager().beginTransaction()
                .show(listFragment)
                .hide(tipsFragment)
                .hide(processFragment)
                .commitAllowingStateLoss();
    }

    public void refreshList() {
        // Restarts the repair from a clean state, then posts PermissionListCheckRunnable 500 ms
        // later. Nothing happens before the list fragment exists.
        if (listFragment != null) {
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(new PermissionListCheckRunnable(this), 500);
        }
    }

    private boolean showAll;

    @Override
    public void onBackPressed() {
        // Going back still reports RESULT_OK, but with the result extra set to false, so the
        // caller reads the outcome from the extra rather than the result code.
        Intent intent = new Intent();
        intent.putExtra(PermissionExtras.RESULT_EXTRA_KEY, false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // Gives the manager a context if this activity is the first entry point.
        if (RomPermissionManager.getInstance().getContext() == null) {
            RomPermissionManager.initContext(this);
        }
        fromIntent = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // When a permission list is passed, fragmentType stays 0 and the list fragment is built
        // from that list. Without it, the index extra picks the type, and an absent index (0)
        // means a fragment built from an empty list.
        ArrayList<AutoPermission> list = getIntent().getParcelableArrayListExtra(PERMISSIONS_EXTRA_KEY);
        if (list != null) {
            permissionList.clear();
            permissionList.addAll(list);
        } else {
            this.fragmentType = getIntent().getIntExtra(INDEX_EXTRA_KEY, 0);
        }
        // The same result key used on return is read here as the show-all flag, defaulting to
        // true.
        this.showAll = getIntent().getBooleanExtra(PermissionExtras.RESULT_EXTRA_KEY, true);
        // After recreation the fragment manager already holds the three fragments. They are picked
        // up again here, so the check below skips adding duplicates.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }
        if (listFragment == null) {
            if (fragmentType != 0) {
                listFragment = PermissionListFragment.newInstance(fragmentType, showAll);
            } else {
                listFragment = PermissionListFragment.newInstanceWithPermissions(permissionList, showAll);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            // All three are added to the same container, and only the list is visible. Later
            // switches toggle visibility, so each fragment keeps its state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment)
                    .show(listFragment)
                    .hide(processFragment)
                    .hide(tipsFragment)
                    .commitAllowingStateLoss();
        }
        AdUtils.trackEvent(StringDecoder.decode(""), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sVisible = false;
        super.onPause();
        getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override
    protected void onRestart() {
        sVisible = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        sVisible = true;
        super.onResume();
        getClass().getSimpleName();
        StringDecoder.decode("");
        // Releases the toast helper each time the screen returns to the foreground.
        ToastNotifier.release();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateProcess(final int progress, final int index) {
        // Progress updates arriving before the process fragment exists are dropped.
        if (processFragment != null) {
            processFragment.updatePermissionState(progress, index);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
