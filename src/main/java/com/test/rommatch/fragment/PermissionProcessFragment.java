/*
 * Shows every permission in a list above a progress bar of how many are granted. onCreate loads
 * the permissions from PermissionManager. onCreateView recounts the granted ones, binds the
 * adapter and sizes the bar. updatePermissionState then changes one item and redraws.
 * updateGrantedCount both counts and writes state 1 onto granted items, so the list follows live
 * system state. maxGrantedCount keeps the highest partial count shown, so the bar only grows.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.PermissionManager;

import java.util.List;

import unnamed.AdUtils;

public class PermissionProcessFragment extends Fragment {
    /**
     * Decoded keys for the two argument strings.
     */
    private static final String ARG_FIRST_KEY = StringDecoder.decode("");
    private static final String ARG_SECOND_KEY = StringDecoder.decode("");

    private List<AutoPermission> permissions;
    private int grantedCount;
    private int maxGrantedCount;
    private PermissionProgressAdapter adapter;
    private RecyclerView permissionList;
    private ImageView progressForeground;
    /**
     * Full bar width in pixels, converted from 233 dp with RomPermissionManager's context when the
     * fragment object is constructed.
     */
    private int progressBarWidth = AdUtils.dp2px(RomPermissionManager.getInstance().getContext(), 233);
    private TextView progressText;

    public static PermissionProcessFragment newInstance(String s, String s1) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FIRST_KEY, null);
        args.putString(ARG_SECOND_KEY, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreateView needs the list for both the count and the adapter.
        permissions = PermissionManager.getAllPermissions();
        if (getArguments() != null) {
            getArguments().getString(ARG_FIRST_KEY);
            getArguments().getString(ARG_SECOND_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_permission_process, container, false);
        permissionList = rootView.findViewById(R.id.permissionopenprogress_list);
        progressForeground = (ImageView) rootView.findViewById(R.id.iv_progress_foreground);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress);

        // Counting first writes the granted state onto the items before the adapter binds them.
        updateGrantedCount();

        permissionList.setLayoutManager(new LinearLayoutManager(permissionList.getContext()));
        adapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(adapter);


        updateProgressView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing while the fragment is not visible; only the first item of matching type is
     * changed.
     */
    public void updatePermissionState(int id, int state) {
        if (!isVisible()) {
            return;
        }
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission permission = permissions.get(i);
            if (permission.getPermissionType() == id) {
                permission.setPermissionState(state);
                adapter.notifyItemChanged(i);
                updateProgressView();
                break;
            }
        }
    }

    /**
     * Example: with 5 permissions, 2 granted and a previous maximum of 1, percent is 0.4, so the
     * bar gets 0.4 of its width and the text shows 40. A count no higher than the maximum changes
     * nothing. When all are granted, only the text is set, to 100, and the width stays as it was.
     */
    private void updateProgressView() {
        updateGrantedCount();
        if (grantedCount < permissions.size() && grantedCount > maxGrantedCount){
            maxGrantedCount = grantedCount;
            // Multiplying by 1.0f forces float division; integer division would give 0 for any
            // partial count.
            float percent = grantedCount * 1.0f / permissions.size();
            ViewGroup.LayoutParams layoutParams = progressForeground.getLayoutParams();
            layoutParams.width = (int) (percent * progressBarWidth);
            progressForeground.requestLayout();
            // The text uses one of two decoded prefixes, split at 60 percent, then the UI style's
            // display name and the truncated whole percent.
            progressText.setText(Html.fromHtml(
                    (percent>=0.6f ? StringDecoder.decode("") : StringDecoder.decode(""))
                            + StringDecoder.decode("")
                            + AdUtils.getDisplayName(RomPermissionManager.getInstance().getUiStyle())
                            + StringDecoder.decode("") + (int) (percent * 100) + StringDecoder.decode("")
            ));
        }else if(grantedCount>=permissions.size()){
            // With an empty list this branch runs, and 0/0 gives NaN, which the int cast turns
            // into 0.
            float percent = grantedCount * 1.0f / permissions.size();
            progressText.setText(Html.fromHtml(
                    (percent>=0.6f ? StringDecoder.decode("") : StringDecoder.decode(""))
                            + StringDecoder.decode("")
                            + AdUtils.getDisplayName(RomPermissionManager.getInstance().getUiStyle())
                            + StringDecoder.decode("") + (int) (percent * 100) + StringDecoder.decode("")
            ));
        }
    }

    /**
     * Type 1 counts as granted without any check; other types count when OverlayPermissionHelper
     * reports 3. Items not granted keep their earlier state.
     */
    private void updateGrantedCount() {
        grantedCount = 0;
        for (AutoPermission p : permissions) {
            if (p.getPermissionType() == 1) {
                grantedCount++;
                p.setPermissionState(1);
            } else if (OverlayPermissionHelper.getPermissionState(RomPermissionManager.getInstance().getContext(), p.getPermissionType(), 1) == 3) {
                p.setPermissionState(1);
                grantedCount++;
            }
        }
    }
}
