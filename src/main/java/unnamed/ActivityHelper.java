package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;

import java.lang.ref.WeakReference;

/** Keeps the activity the user sees: set up from the launch screen, then followed through the activity callbacks. */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHelper INSTANCE = new ActivityHelper();
    private static boolean registered;

    /** The app's accessibility service: whether the user turned it on, and the settings page to turn it on. */
    public final Accessibility accessibility = new Accessibility();

    /** Starts screens for the app and tells what a screen was asked to do. */
    public final Launcher launcher = new Launcher();

    private WeakReference<Activity> current = new WeakReference<>(null);

    public static class Launcher {
        /** The request (intent) the activity holds now, the one it was started or last handed with. */
        public Intent getRequest(Activity activity) {
            return activity == null ? null : activity.getIntent();
        }
    }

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

    /** The screen on top when it is one of the app's {@link BaseActivity} screens, else null. */
    public BaseActivity getCurrentActivity() {
        Activity activity = current.get();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /** The content view of the screen on top (null when none is shown). */
    public View getCurrent() {
        Activity activity = current.get();
        return activity == null || activity.isFinishing() ? null : activity.findViewById(android.R.id.content);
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
