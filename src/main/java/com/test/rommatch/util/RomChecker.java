package com.test.rommatch.util;

import android.content.Context;
import android.os.Build;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;

import java.util.Locale;

/**
 * Tells which maker's ROM this phone runs, from the Build fields. The ROM types the permission
 * module knows: 1 MIUI (Xiaomi), 2 Funtouch (vivo), 3 ColorOS (OPPO), 4 EMUI (Huawei); 0 any other.
 */
public class RomChecker {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_MIUI = 1;
    public static final int TYPE_VIVO = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_HUAWEI = 4;

    /** The ROM type found when the class loaded. */
    public static int romType = detectRomType();

    private static final String[] ROM_NAMES = {"", "miui", "funtouch", "coloros", "emui"};

    static int detectRomType() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return TYPE_MIUI;
        }
        if (maker.contains("vivo") || maker.contains("iqoo")) {
            return TYPE_VIVO;
        }
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            return TYPE_OPPO;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return TYPE_HUAWEI;
        }
        return TYPE_OTHER;
    }

    public static boolean isFirstRom() {
        return detectRomType() == TYPE_MIUI;
    }

    public static boolean isSecondRom() {
        return detectRomType() == TYPE_VIVO;
    }

    public static boolean isThirdRom() {
        return detectRomType() == TYPE_OPPO;
    }

    public static boolean isFourthRom() {
        return detectRomType() == TYPE_HUAWEI;
    }

    public static boolean isMiui() {
        return isFirstRom();
    }

    public static boolean isVivo() {
        return isSecondRom();
    }

    public static boolean isVivoRom() {
        return isSecondRom();
    }

    public static boolean isOppo() {
        return isThirdRom();
    }

    public static boolean isHuawei() {
        return isFourthRom();
    }

    /** True when type is a known ROM type and the one this phone runs. */
    public static boolean isRomType(int type) {
        return type != TYPE_OTHER && type == detectRomType();
    }

    /** A maker's customised ROM the module has a guide for. */
    public static boolean isCustomRom() {
        return detectRomType() != TYPE_OTHER;
    }

    public static boolean isRomMatched() {
        return isCustomRom();
    }

    /** A ROM older than runtime permissions (before Android 6). */
    public static boolean isLegacyRom() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** The ROM whose background pop-up permission exists only above Android 6 (see PermissionManager). */
    public static boolean isNewRom() {
        return isSecondRom();
    }

    /** ROMs whose one-key repair walks the system settings through the accessibility service. */
    public static boolean isAccessibilityRom() {
        return isCustomRom();
    }

    /** Whether the app's accessibility service is switched on. */
    public static boolean isAccessibilityEnabled() {
        Context context = RomPermissionManager.getInstance().getContext();
        return context != null && AccessibilityHelper.isAccessibilityEnabled(context);
    }

    /** HarmonyOS (Huawei's ROM that replaced EMUI), known by its OS brand. */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    /** Whether romName (a config's "rom" feature value) names the ROM this phone runs. */
    public static boolean check(String romName) {
        int type = detectRomType();
        return type != TYPE_OTHER && ROM_NAMES[type].equalsIgnoreCase(romName == null ? "" : romName.trim());
    }
}
