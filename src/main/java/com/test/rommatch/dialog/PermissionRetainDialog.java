package com.test.rommatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.dialog.BaseDialog;
import com.test.rommatch.R;

/**
 * Asks the user who leaves the permission repair to go on: "open" runs the given action,
 * "give up" and close just dismiss.
 */
public class PermissionRetainDialog extends BaseDialog {
    private Runnable onContinue;

    public PermissionRetainDialog() {
        super();
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    public static PermissionRetainDialog show(FragmentActivity activity, Runnable onContinue) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.onContinue = onContinue;
        dialog.show(dialog.getCustomTag());
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_retain;
    }

    @Override
    public void init(View root) {
        setOnClickListener(R.id.open);
        setOnClickListener(R.id.giveup);
        setOnClickListener(R.id.close_iv);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.open && onContinue != null) {
            onContinue.run();
        }
        dismiss();
    }
}
