/*
 * Helpers that show, hide or detach a view and accept null.
 */
package com.xm.ark.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视图显示/隐藏/移除
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE, not INVISIBLE, so the view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
    }

    /** 从父容器中移除 */
    public static void removeParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
