/*
 * Immutable event carrying one flag, which isStart returns exactly as passed to the constructor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存广告监控倒计时的开启/关闭事件
 */
public class StartStateEvent {

    private final boolean start;

    public StartStateEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
