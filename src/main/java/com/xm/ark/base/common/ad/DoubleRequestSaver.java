/*
 * Holds a single host-supplied doubling request in a static slot shared across the process.
 */
package com.xm.ark.base.common.ad;

/**
 * 暂存宿主的翻倍请求，直到奖励弹窗取用
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static synchronized void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    /**
     * Reads without removing, so repeated calls return the same request until the next save
     * replaces it.
     */
    public static synchronized IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
