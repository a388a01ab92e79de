/*
 * Static wrappers over the default EventBus that make register and unregister null-tolerant and
 * safe to repeat, plus a shortcut that posts a MessageEvent carrying only a type code.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册与发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // Checking isRegistered first avoids the exception EventBus throws when the same object
        // registers twice.
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送一个只有类型的 {@link MessageEvent}
     */
    public static void setEvent(int what) {
        EventBus.getDefault().post(new MessageEvent(what));
    }
}
