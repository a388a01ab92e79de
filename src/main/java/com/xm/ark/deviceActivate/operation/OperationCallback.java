package com.xm.ark.deviceActivate.operation;

/**
 * @Description 操作回调接口
 */
public interface OperationCallback {
    /**
     * 操作完成回调
     * @param isIntercepted 是否因停用或注销而被拦截
     */
    void onComplete(boolean isIntercepted);

    void onSkipped();
}
