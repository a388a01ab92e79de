package unnamed;

import android.content.Context;

import com.test.rommatch.util.RomPermissionManager;

/** Settings of the permission guides. */
public class GuideSettings {
    private static final String PREFS_NAME = "permission_guide_settings";
    private static final String KEY_VIVO_GUIDE_DISABLED = "vivo_guide_disabled";

    /** Whether the detailed vivo guide screen is turned off (the plain guide shows instead). */
    public static boolean isVivoGuideDisabled() {
        Context context = RomPermissionManager.getInstance().getContext();
        return context != null && context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_VIVO_GUIDE_DISABLED, false);
    }
}
