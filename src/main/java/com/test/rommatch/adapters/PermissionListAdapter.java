package com.test.rommatch.adapters;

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

/**
 * The list of permissions to repair: icon, label and, when showState, each one's state. A tap on
 * an item goes to the item listener.
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(AutoPermission permission, int position);
    }

    private final List<AutoPermission> permissions;
    private final boolean showState;
    private OnItemClickListener itemClickListener;

    public PermissionListAdapter(List<AutoPermission> permissions, boolean showState) {
        this.permissions = permissions;
        this.showState = showState;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final AutoPermission permission = permissions.get(position);
        if (permission.getIconResId() != 0) {
            holder.icon.setImageResource(permission.getIconResId());
        }
        holder.name.setText(permission.getLabel());
        holder.state.setVisibility(showState ? View.VISIBLE : View.GONE);
        holder.state.setText(permission.getPermissionState() == 1 ? R.string.rom_state_granted
                : permission.getPermissionState() == 3 ? R.string.rom_state_failed : R.string.rom_state_off);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(permissions.get(adapterPosition), adapterPosition);
                }
            }
        });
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
