package com.test.rommatch.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The list page of the permission screen. "Start repair" runs the one-key repair through the
 * accessibility service where the ROM needs it (progress page, results per item), or else opens
 * the settings page of each permission that is off, with a guide over it. A tap on an item opens
 * that permission's page.
 */
public class PermissionListFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    private static final String ARG_TYPE = "permission_type";
    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_SHOW_ALL = "show_all";

    final List<AutoPermission> permissions = new ArrayList<>();
    PermissionListAdapter adapter;
    AccessibilityHelper accessibilityHelper;
    boolean returnedFromSettings;
    int requestCount;
    private boolean showAll;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PermissionListFragment newInstance(int permissionType, boolean showAll) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, permissionType);
        args.putBoolean(ARG_SHOW_ALL, showAll);
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstanceWithPermissions(ArrayList<AutoPermission> permissions, boolean showAll) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissions);
        args.putBoolean(ARG_SHOW_ALL, showAll);
        fragment.setArguments(args);
        return fragment;
    }

    /** The position of the permission of this type in the list, or -1. */
    static int indexOfPermission(PermissionListFragment fragment, int permissionType) {
        for (int i = 0; i < fragment.permissions.size(); i++) {
            if (fragment.permissions.get(i).getPermissionType() == permissionType) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessibilityHelper = new AccessibilityHelper(requireContext());
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        showAll = args.getBoolean(ARG_SHOW_ALL, true);
        int type = args.getInt(ARG_TYPE, DEFAULT_VALUE);
        if (type != DEFAULT_VALUE) {
            for (AutoPermission permission : PermissionManager.getAllPermissions()) {
                if (permission.getPermissionType() == type) {
                    permissions.add(permission);
                }
            }
        } else {
            ArrayList<AutoPermission> list = args.getParcelableArrayList(ARG_PERMISSIONS);
            if (list != null) {
                permissions.addAll(list);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView list = rootView.findViewById(R.id.permission_list);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        adapter = new PermissionListAdapter(permissions, showAll);
        adapter.setOnItemClickListener(new PermissionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AutoPermission permission, int position) {
                requestPermission(permission);
            }
        });
        list.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            returnedFromSettings = false;
            refreshStates();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Reads each permission's state again and shows it. */
    void refreshStates() {
        if (getContext() == null) {
            return;
        }
        for (AutoPermission permission : permissions) {
            boolean granted = OverlayPermissionHelper.checkOpStatus(getContext(), permission.getPermissionType(), 2)
                    == OverlayPermissionHelper.STATE_GRANTED;
            permission.setPermissionState(granted ? 1 : 0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void resetState() {
        for (AutoPermission permission : permissions) {
            permission.setPermissionState(0);
        }
        requestCount = 0;
        returnedFromSettings = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void startRepair() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (RomPermissionManager.getInstance().needsAccessibility()) {
            PermissionEventListener eventListener = new PermissionEventListener();
            eventListener.setCallback(new PermissionListCallback(this));
            if (activity instanceof PermissionListActivity) {
                ((PermissionListActivity) activity).showProcessFragment();
            }
            RomPermissionManager.getInstance().startAccessibilityFlow(activity, eventListener, null);
            return;
        }
        refreshStates();
        for (AutoPermission permission : permissions) {
            if (permission.getPermissionState() != 1) {
                requestPermission(permission);
                return;
            }
        }
        finishWithResult(true);
    }

    /** Opens the settings page of the permission, with the guide over it. */
    void requestPermission(AutoPermission permission) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = RomPermissionManager.getInstance().findIntentByCode(permission.getPermissionType());
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        returnedFromSettings = true;
        handler.postDelayed(requestCount == 0 ? new PackageGuideTask(this) : new PackageGuideRetryTask(this), 500);
        requestCount++;
    }

    public void hideRepairDialog() {
        if (getActivity() instanceof PermissionListActivity) {
            ((PermissionListActivity) getActivity()).showListFragment();
        }
    }

    public void finishWithResult(boolean result) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(PermissionExtras.RESULT_EXTRA_KEY, result);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Shows the ROM's guide over the settings page the flow opened. */
    public void showRomGuide() {
        returnedFromSettings = true;
        handler.postDelayed(RomChecker.isHarmonyOs() ? HosGuideLaunchTask.INSTANCE : GuideLaunchTask.INSTANCE, 500);
    }
}
