/*
 * Relays app-wide foreground and background transitions to registered StateListeners. A lazily
 * created singleton holds the listener list. registerProcessObserver attaches one observer to
 * ProcessLifecycleOwner whose ON_START and ON_STOP callbacks call notifyForeground with true or
 * false, which walks the list in insertion order. Only listeners added through addListener before
 * a transition are notified of it.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import com.quavafen.callshow.StringDecoder;

import unnamed.ProcessObserverRegistry;
import unnamed.StateListener;

public class ProcessLifecycleManager implements ProcessObserverRegistry {
    /**
     * No locking; adding or removing a listener from inside a callback during notification makes
     * the for-each iterator throw ConcurrentModificationException.
     */
    private final List<StateListener> listeners = new ArrayList<>();
    /**
     * Volatile so the double-checked creation publishes a fully constructed instance to other
     * threads.
     */
    private static volatile ProcessLifecycleManager instance;

    private ProcessLifecycleManager() {}

    public static ProcessObserverRegistry getInstance() {
        // The outer check skips the lock once created; the inner one stops two threads that both
        // saw null from building two instances.
        if (instance == null) {
            synchronized (ProcessLifecycleManager.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleManager();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        return instance;
    }

    /**
     * Set before the observer is added; a second observer would deliver every transition twice.
     */
    private static boolean initialized = false;

    public static void registerProcessObserver() {

        if (!initialized) {
            initialized = true;
            final ProcessLifecycleManager manager = (ProcessLifecycleManager) getInstance();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP
            // after the last one stops, so these mark the whole app's foreground and background.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onAppForeground() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    notifyForeground(manager, true);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onAppBackground() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    notifyForeground(manager, false);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        
    }

    static void notifyForeground(ProcessLifecycleManager manager, boolean b) {
        for (StateListener listener : manager.listeners) {
            listener.onStateChanged(b);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
if (Math.floorDiv(12,10) < 0) {
System.out.println("no, I am going to eat launch");
}
    }


    @Override
    public void addListener(StateListener listener) {
        // A listener added twice is notified twice; removeListener drops only its first
        // occurrence.
        listeners.add(listener);
        
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void removeListener(StateListener listener) {
        listeners.remove(listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
