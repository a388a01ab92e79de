/*
 * Switches the status-bar icons between dark and light by setting or clearing one flag in the
 * decor view's system UI visibility.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.view.View;

/**
 * Dark status-bar icons on a light status bar.
 */
public class StatusBarUtils {

    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags, so every flag but the light-status-bar bit is kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
