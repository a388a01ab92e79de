package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;

import java.lang.ref.WeakReference;

/** Keeps the activity the user sees: set up from the launch screen, then followed through the activity callbacks. */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHelper INSTANCE = new ActivityHelper();
    private static boolean registered;

    /** The app's accessibility service: whether the user turned it on, and the settings page to turn it on. */
    public final Accessibility accessibility = new Accessibility();

    private WeakReference<Activity> current = new WeakReference<>(null);

    public static class Accessibility {
        public boolean isEnabled(Context context) {
            return AccessibilityHelper.isAccessibilityEnabled(context);
        }

        public void open(Context context) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public static void init(Activity activity) {
        INSTANCE.current = new WeakReference<>(activity);
        if (!registered) {
            registered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    public Activity getTopActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
