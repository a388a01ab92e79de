package com.xm.ark.base.wx;

/**
 * 宿主提供的微信登录回调（SDK 只传递它）
 */
public interface IWxLoginCallback {
}
