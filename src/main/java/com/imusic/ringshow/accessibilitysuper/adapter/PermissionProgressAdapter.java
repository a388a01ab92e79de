package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/** The repair progress list: each permission with its icon, label and repair state. */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        if (permission.getIconResId() != 0) {
            holder.icon.setImageResource(permission.getIconResId());
        }
        holder.name.setText(permission.getLabel());
        holder.state.setText(stateText(permission.getPermissionState()));
    }

    static int stateText(int state) {
        switch (state) {
            case 1:
                return R.string.rom_state_granted;
            case 2:
                return R.string.rom_state_fixing;
            case 3:
                return R.string.rom_state_failed;
            default:
                return R.string.rom_state_off;
        }
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_permission_icon);
            name = itemView.findViewById(R.id.tv_permission_name);
            state = itemView.findViewById(R.id.tv_permission_state);
        }
    }
}
