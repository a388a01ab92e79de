/*
 * Ties a loader to an Activity's lifecycle. It lazily creates one observer whose callbacks forward
 * to private handlers, and each handler calls the matching protected hook that subclasses
 * override. preDoShow rebinds that observer to the activity being shown, unbinding any earlier
 * binding first. postDoShow arranges for the observer to be unbound when the ad view detaches, but
 * only for the listed source types.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleHelper;
import com.xm.ark.adcore.global.AdSourceType;

public abstract class LifeCycleLoader {

    private String tag = StringDecoder.decode("");

    /**
     * AdLoader subclasses use their AD_LOG_TAG; any other subclass uses the default tag field.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        } else {
            return tag;
        }
    }

    private void handlerOnStart() {
        tag();
        String message = this + StringDecoder.decode("");
        onStart();
    }

    private void handlerOnResume() {
        tag();
        String message = this + StringDecoder.decode("");
        onResume();
    }

    private void handlerOnPause() {
        tag();
        String message = this + StringDecoder.decode("");
        onPause();
    }

    private void handlerOnStop() {
        tag();
        String message = this + StringDecoder.decode("");
        onStop();
    }

    private void handlerOnCreate() {
        tag();
        String message = this + StringDecoder.decode("");
        onCreate();
    }

    private void handlerOnDestroy() {
        tag();
        String message = this + StringDecoder.decode("");
        onDestroy();
    }

    /**
     * The six hooks do nothing by default; subclasses override only the ones they need, and the
     * observer reaches them through the handlers.
     */
    protected void onStart() {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onStop() {

    }

    protected void onCreate() {

    }

    protected void onDestroy() {

    }

    /**
     * Binding returned by LifecycleHelper.bind; null until the first successful bind, and used by
     * removeObserver to unbind.
     */
    protected LifecycleHelper.LifecycleObservable observable;

    /**
     * Created once and reused across rebinds, so unbind receives the same instance that was bound.
     */
    protected LifecycleObserver lifecycleObserver;

    /**
     * Does nothing if no binding was ever made.
     */
    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decode("");
            observable.unbind(getLifecycleObserver());
        }
    }

    protected void reInitObservable(Activity activity) {
        // Unbinding first keeps the observer from staying bound to a previous activity.
        removeObserver();
        if (activity != null) {
            boolean isDestroyed = false;
            isDestroyed = activity.isDestroyed();
            // A destroyed activity is not bound. Activity.isDestroyed needs API level 17 or
            // higher.
            if (!isDestroyed) {
                observable = LifecycleHelper.bind(activity, getLifecycleObserver());
            }
        }

    }


    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            // Maps each lifecycle callback to its handler; note that onDestroyed maps to the
            // onDestroy hook.
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onStart() {
                    LifeCycleLoader.this.handlerOnStart();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onResume() {
                    LifeCycleLoader.this.handlerOnResume();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onPause() {
                    LifeCycleLoader.this.handlerOnPause();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onStop() {
                    LifeCycleLoader.this.handlerOnStop();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onCreate() {
                    LifeCycleLoader.this.handlerOnCreate();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onDestroyed() {
                    LifeCycleLoader.this.handlerOnDestroy();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
        }
        return lifecycleObserver;
    }

    /**
     * Linear search for adSourceType in types, which must not be null. On a match with a non-null
     * view, removeObserver is registered to run when that view detaches.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup adView, int adSourceType, AdSourceType[] types) {
        boolean contains = false;
        for (AdSourceType waitRemoveType : types) {
            if (waitRemoveType.getType() == adSourceType) {
                contains = true;
                break;
            }
        }
        if (contains && adView != null) {
            AdConfigConverter.removeOnDetach(adView, null, this::removeObserver);
        }
    }

    /**
     * Called before showing, so lifecycle hooks follow the activity that shows the ad.
     */
    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    /**
     * Called after showing, with the created view and its source type.
     */
    protected void postDoShow(ViewGroup adView, int adSourceType, AdSourceType[] types) {
        checkAndRemoveInSpecialType(adView, adSourceType, types);
    }
}
