/*
 * Callback invoked with a prejudge result.
 */
package com.xm.ark.deviceActivate;

/**
 * 预判结果的回调
 */
public interface PrejudgeCallback {

    void onResult(PrejudgeNatureBean result);
}
