/*
 * Generic event carrying an int type code and an optional payload of type T; both stay mutable
 * through setters.
 */
package com.xm.ark.base.common;

/**
 * EventBus 事件的基类：事件类型和数据
 */
public class BaseEvent<T> {

    private int what;
    private T data;

    /**
     * Leaves what at 0 and data null.
     */
    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
