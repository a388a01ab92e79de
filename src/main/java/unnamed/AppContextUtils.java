/*
 * Answers process questions for the app. The process name comes from ProcessResolver, using the
 * application context and the resolver's processKey. The main-process check first finds the
 * current Application through ActivityThread.currentApplication, then asks ProcessResolver.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextUtils {

    /**
     * Looked up by reflection on the first isMainProcess call and reused afterwards.
     */
    private static Method currentApplicationMethod;

    public static String getProcessName(Context context) {
        ProcessResolver resolver = ProcessResolver.getInstance();
        return resolver.resolveName(context.getApplicationContext(), resolver.processKey);
    }

    public static final boolean isMainProcess() {
        Context currentApp = null;
        try {
            if (currentApplicationMethod == null) {
                Method currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]);
                currentApplicationMethod = currentApplication;
                currentApplication.setAccessible(true);
            }
            currentApp = (Context) currentApplicationMethod.invoke(null, new Object[0]);
        } catch (Exception ex) {
            ex.toString();
        }
        // A reflection failure or a not-yet-created application gives false rather than an
        // exception.
        if (currentApp == null) {
            return false;
        }
        return ProcessResolver.getInstance().isMainProcess(currentApp, false);
    }
}
