package com.xm.ark.adcore.logout;

/**
 * 宿主在显示注销提示页之前要做的事（由 SDK 按类名创建后执行）
 */
public interface IBeforeLogoutHint {

    void run();
}
