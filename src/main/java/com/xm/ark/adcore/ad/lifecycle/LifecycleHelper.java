/*
 * Routes Application activity callbacks to observers bound to one Activity. bind creates a fresh
 * LifecycleObservable per call and registers it with the Application on its first accepted
 * observer. Each callback for that exact Activity then fans out to every bound observer. When the
 * Activity is destroyed, each observer gets onDestroyed and is unbound, and once the list is empty
 * the observable unregisters itself.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把 {@link AutoUnregisterLifeObserver} 绑到一个 Activity 的生命周期上
 */
public final class LifecycleHelper {

    private LifecycleHelper() {
    }

    /**
     * Each call makes a new observable, so binding twice to one Activity registers two separate
     * callback objects; callers keep the result to unbind early.
     */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        LifecycleObservable observable = new LifecycleObservable(activity);
        observable.bind(observer);
        return observable;
    }

    public static final class LifecycleObservable implements Application.ActivityLifecycleCallbacks {

        private final Activity activity;

        /**
         * Copy-on-write iteration works on a snapshot, so unbinding inside the destroy loop does
         * not disturb it.
         */
        private final CopyOnWriteArrayList<AutoUnregisterLifeObserver> observers = new CopyOnWriteArrayList<>();

        private boolean registered;

        LifecycleObservable(Activity activity) {
            this.activity = activity;
        }

        void bind(LifecycleObserver observer) {
            // Observers that are not AutoUnregisterLifeObserver are ignored, and the observable
            // then never registers with the Application.
            if (!(observer instanceof AutoUnregisterLifeObserver)) {
                return;
            }
            observers.addIfAbsent((AutoUnregisterLifeObserver) observer);
            // The flag keeps the observable registered at most once, however many observers join.
            if (!registered) {
                activity.getApplication().registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }

        public void unbind(LifecycleObserver observer) {
            observers.remove(observer);
            // Unregisters only after the last observer leaves; removing an absent observer changes
            // nothing.
            if (observers.isEmpty() && registered) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                registered = false;
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            // Identity comparison means events from other Activities are skipped.
            if (a == activity) {
                for (AutoUnregisterLifeObserver o : observers) {
                    o.onCreate();
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
            if (a == activity) {
                for (AutoUnregisterLifeObserver o : observers) {
                    o.onStart();
                }
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity a) {
            if (a == activity) {
                for (AutoUnregisterLifeObserver o : observers) {
                    o.onResume();
                }
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
            if (a == activity) {
                for (AutoUnregisterLifeObserver o : observers) {
                    o.onPause();
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
            if (a == activity) {
                for (AutoUnregisterLifeObserver o : observers) {
                    o.onStop();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
            if (a == activity) {
                for (AutoUnregisterLifeObserver o : observers) {
                    o.onDestroyed();
                    // Unbinding each observer right after its onDestroyed empties the list, so the
                    // last one unregisters the observable and the Application stops holding it and
                    // its Activity reference.
                    unbind(o);
                }
            }
        }
    }
}
