package com.obraren.tool.router;

import android.content.Context;

import unnamed.AppSettings;

/**
 * The two ad switches the device report carries: ads allowed by the review state, and by the
 * cached switch. {@link #init} reads them.
 */
public class AdFlagProvider {

    private boolean primaryAdFlag;
    private boolean secondaryAdFlag;

    public AdFlagProvider() {
        init(null);
    }

    public void init(Context context) {
        primaryAdFlag = !AppSettings.isCinemaFlag();
        secondaryAdFlag = !AppSettings.isCachedFlag();
    }

    public boolean getPrimaryAdFlag() {
        return primaryAdFlag;
    }

    public boolean getSecondaryAdFlag() {
        return secondaryAdFlag;
    }
}
