package unnamed;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * Holds the application for code that has no context of its own. The application sets it at
 * start-up; until then the process's current application is looked up.
 */
public class AppContextHolder {

    public static Application application;

    public AppContextHolder() {
    }

    public void init(Application app) {
        application = app;
    }

    public static void init(Context context) {
        if (context != null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
        }
    }

    public static Application getApplication() {
        if (application == null) {
            try {
                Method currentApplication = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication");
                application = (Application) currentApplication.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }
}
