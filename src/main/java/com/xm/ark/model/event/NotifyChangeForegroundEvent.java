/*
 * Immutable event carrying one integer code for a foreground or background switch.
 */
package com.xm.ark.model.event;

/**
 * 应用前后台切换（EventBus 事件）：1 到前台
 */
public class NotifyChangeForegroundEvent {

    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
