/*
 * Static test-mode switch plus a check of whether the app talks to a test server. The flag set by
 * setTestMode gates isTestServer: when off, it returns false at once. When on, a non-empty system
 * property decides first; otherwise the host chosen by the product provider's net mode is tested
 * for the same marker text. The isDebug, isDebugMode and isTestEnvironment methods only forward to
 * the two main checks.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

import unnamed.SystemInfo;

/**
 * debug utils 是否服务端
 */
public class DebugModeUtils {

    /**
     * Static and not volatile; false until setTestMode is called.
     */
    private static boolean testMode;

    public static boolean isTestServer() {
        if (testMode) {
            String testConfig = SystemInfo.readSystemProperty();
            // A non-empty property takes precedence, so the host check below is skipped.
            if (!testConfig.isEmpty()) {
                boolean configMatches = testConfig.contains(StringDecoder.decode("RVVKTQ=="));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return configMatches;
            }
            // Net mode 0 selects the test host, any other value the production host; both go
            // through the same contains test.
            boolean hostMatches = (ProviderRouter.getInstance().getProductProvider().getNetMode() == 0 ? ProviderRouter.getInstance().getProductProvider().getTestHost() :
                    ProviderRouter.getInstance().getProductProvider().getProdHost()).contains(StringDecoder.decode("RVVKTQ=="));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return hostMatches;
        }
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    public static void setTestMode(boolean testMode) {
        DebugModeUtils.testMode = testMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isTestMode() {
        boolean mode = testMode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mode;
    }

    /**
     * Same result as isTestMode, as is isDebugMode.
     */
    public static boolean isDebug() {
        return isTestMode();
    }

    public static boolean isDebugMode() {
        return isTestMode();
    }

    public static boolean isTestEnvironment() {
        return isTestServer();
    }
}
