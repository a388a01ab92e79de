/*
 * Dialog shown before a rewarded video that fills its tip text from the transition data passed to
 * show.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 播放激励视频前的过渡提示
 */
public class WatchAdDelegateDialog extends AnimationDialog {

    private VideoAdTransitionBean data;

    public WatchAdDelegateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sceneadsdk_watch_ad_delegate_dialog;
    }

    @Override
    protected void init() {
        // The user cannot dismiss it with back or by tapping outside.
        setCancelable(false);
        TextView tips = findViewById(R.id.tv_tips);
        // Missing data or empty tips keep the layout's default text.
        if (data != null && !TextUtils.isEmpty(data.getTips())) {
            tips.setText(data.getTips());
        }
    }

    public void show(VideoAdTransitionBean data) {
        // The data is stored before show() so that init can read it.
        this.data = data;
        show();
    }
}
