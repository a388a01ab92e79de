package unnamed;

import com.obraren.tool.utils.DeviceInfo;

/**
 * System facts: the OS version, and the test-server switch set as a Java system property.
 */
public class SystemInfo {

    public static final String PROPERTY_TEST_CONFIG = "callshow.test_config";

    public static String readSystemProperty() {
        return System.getProperty(PROPERTY_TEST_CONFIG, "");
    }

    public static String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }
}
