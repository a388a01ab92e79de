package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The version of the phone maker's ROM as a number: the digits of the ROM version property
 * ("V3.5.1" is 351); 0 when the ROM has none.
 */
public class RomVersionInfo {
    private static final String ROM_VERSION_PROPERTY = "ro.build.version.opporom";
    private static RomVersionInfo instance;
    private final int versionCode;

    private RomVersionInfo(Context context) {
        versionCode = parseVersionCode(readProperty(ROM_VERSION_PROPERTY));
    }

    public static synchronized RomVersionInfo getInstance(Context context) {
        if (instance == null) {
            instance = new RomVersionInfo(context);
        }
        return instance;
    }

    public int getVersionCode() {
        return versionCode;
    }

    static int parseVersionCode(String version) {
        if (version == null) {
            return 0;
        }
        String digits = version.replaceAll("[^0-9]", "");
        if (digits.isEmpty() || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits);
    }

    private static String readProperty(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
