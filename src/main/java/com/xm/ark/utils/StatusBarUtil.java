/*
 * Static helpers that change a window's status bar through window flags and system UI visibility
 * flags, and size a placeholder view to the status bar height. setTranslate and translateDialog
 * replace the decor view's flags so content lays out under a transparent bar. setStatusBar keeps
 * the existing flags and only switches the light-bar bit. setFadeStatusBarHeight relies on
 * getStatusBarHeight, which reads the platform dimension resource.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明状态栏、状态栏颜色和深浅图标、占位 View 的高度
 */
public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     *
     * @param darkIcon 状态栏图标是否用深色
     */
    public static void setTranslate(Activity activity, boolean darkIcon) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below, so it is cleared before the
        // bar is made transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every earlier system UI flag, not just the ones listed here.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * @param darkIcon 状态栏图标是否用深色
     * @param alpha    状态栏颜色的透明度（0-255），-1 用颜色本身的透明度
     * @param color    状态栏颜色
     */
    public static void setStatusBar(Activity activity, boolean darkIcon, int alpha, int color) {
        if (alpha >= 0) {
            // Keeps the colour's RGB and puts the alpha in the top byte; for example, alpha 128
            // with 0xFF336699 gives 0x80336699, and alpha 300 is clamped to 255.
            color = (color & 0x00ffffff) | (Math.min(alpha, 255) << 24);
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Starting from the current flags keeps the fullscreen layout set by setTranslate; only
        // the light-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (darkIcon) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 全屏弹窗：透明状态栏
     */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, and the height is then 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏占位 View 的高度设为状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = getStatusBarHeight(context.getResources());
        // A view not yet added to a parent can have no params, so new ones are made that fill the
        // width.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
