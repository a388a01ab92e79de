/*
 * Receives the AID SDK's UUID result on behalf of an AidBinder. When the params carry a
 * UuidCallback, it updates the status, saves the uuid and notifies the listener only if the cached
 * uuid is empty, differs from the new one, or the status changed. It then stores the uuid on the
 * binder and calls bindUuid in every case, with or without a listener.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.sdk.engine.AIDCallBack;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.AdErrorFormatter;
import unnamed.UuidCallback;

class AidFinishCallback implements AIDCallBack {
    final AidBinder controller;
    final SceneAdParams params;

    AidFinishCallback(AidBinder controller, SceneAdParams params) {
        this.controller = controller;
        this.params = params;
    }

    /**
     * UUID回调
     */
    @Override
    public void onFinish(String uuid, int status) {
        // Null params means there is no listener to notify; the uuid is still stored and bound
        // below.
        UuidCallback listener = (params == null) ? null: params.getAidListener();
        if (listener != null) {

            // Example: cached "x", new uuid "x" and the same status → no save and no notification.
            if (TextUtils.isEmpty(controller.getUuidInitedByCacheUUid())
                    || !TextUtils.equals(controller.getUuidInitedByCacheUUid(), uuid)
                    || controller.status != status) {
                controller.status = status;
                controller.saveUuid(uuid);
                listener.onUuid(status, uuid);
            }
        }

        // 这里更新 uuid
        controller.uuid = uuid;
        //请求完成绑定UUID
        controller.bindUuid();
        if (LogUtils.isLogEnable()) {
            AdErrorFormatter.log("", "", "");
        }
    }
}
