/*
 * Lazily creates one shared AppSingleton on first request and returns that same instance on every
 * call.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.utils.DebugModeUtils;

/**
 * Lazily created singleton, obtained through getInstance().
 */
public class AppSingleton {

    /**
     * Volatile, so a thread that sees a non-null value without taking the lock also sees a fully
     * constructed object.
     */
    private static volatile AppSingleton instance;

    private AppSingleton() {
        DebugModeUtils.isTestMode();
    }

    public static AppSingleton getInstance(Context mContext) {
        if (instance == null) {
            synchronized (AppSingleton.class) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new AppSingleton();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }
}
