/*
 * No-op lifecycle hooks to override; LifecycleHelper notifies only instances of this class, and
 * after onDestroyed it unbinds each one.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * 跟随 Activity 生命周期的回调，Activity 销毁后自动解除
 *
 * @see LifecycleHelper#bind
 */
public class AutoUnregisterLifeObserver implements LifecycleObserver {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyed() {
    }
}
