package com.xm.ark.deviceActivate;

/**
 * 设备激活（归因）结果的监听：预判结果和激活结果都从这里回调
 */
public interface DeviceActivateListener extends PrejudgeCallback {
}
