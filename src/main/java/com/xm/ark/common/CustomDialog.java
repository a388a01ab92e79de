/*
 * Base dialog that inflates an optional layout in onCreate. It keeps the constructing context as
 * activity when that context is an Activity.
 */
package com.xm.ark.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * SDK 弹窗的基类：记住宿主 Activity，有布局时在创建时装入
 */
public class CustomDialog extends Dialog {

    protected Activity activity;

    private final int layoutId;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        // For any other context, such as the application, activity stays null, so subclasses must
        // check it.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout id 0 means no layout is set here.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}
