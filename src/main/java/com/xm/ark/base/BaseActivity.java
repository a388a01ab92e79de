/*
 * Base activity holding one lazily created, non-cancelable progress dialog and a destroyed flag.
 * showDialog refuses to show once the activity is finishing or destroyed, and onDestroy dismisses
 * the dialog.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

/**
 * SDK 页面的基类：加载中对话框和销毁状态
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog mLoadingDialog;
    private boolean mIsDestory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestory = false;
    }

    public void showDialog() {
        // Skips both creation and show once the activity is finishing or destroyed, when attaching
        // a new window to it is no longer valid.
        if (mIsDestory || isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new AppCompatDialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        // Repeated calls reuse the one dialog and never show it twice.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestory;
    }

    @Override
    protected void onDestroy() {
        mIsDestory = true;
        hideDialog();
        super.onDestroy();
    }
}
