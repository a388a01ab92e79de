/*
 * Converts between dp and px using the system display density.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public final class PxUtils {

    private PxUtils() {
    }

    public static int dip2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values: 10 dp at density 2.75 is 27.5, which
        // gives 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
