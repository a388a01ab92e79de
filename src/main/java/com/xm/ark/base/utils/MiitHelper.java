/*
 * Asks the MSA SDK for the OAID and reports the outcome to an AppIdsUpdater. getDeviceIds starts
 * the request with this object as listener and sends immediate failure codes to OnError. OnSupport
 * then delivers either the OAID or the no-OAID error.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟（MSA）SDK 获取 OAID
 */
public class MiitHelper implements IIdentifierListener {

    /** MSA：结果稍后由回调给出 */
    private static final int INIT_ERROR_RESULT_DELAY = 1008614;
    /** 设备不支持或 OAID 为空 */
    private static final int ERROR_NO_OAID = 1008612;

    private final AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.mAppIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        int code;
        // Catching Throwable also covers linkage errors from the SDK call, turning them into
        // ERROR_NO_OAID.
        try {
            code = MdidSdkHelper.InitSdk(context, true, this);
        } catch (Throwable e) {
            code = ERROR_NO_OAID;
        }
        // Codes 0 and INIT_ERROR_RESULT_DELAY are not reported here; their outcome is left to
        // OnSupport.
        if (code != 0 && code != INIT_ERROR_RESULT_DELAY && mAppIdsUpdater != null) {
            mAppIdsUpdater.OnError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (mAppIdsUpdater == null) {
            return;
        }
        // An unsupported device, a null supplier or an empty OAID all end in
        // OnError(ERROR_NO_OAID).
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        if (TextUtils.isEmpty(oaid)) {
            mAppIdsUpdater.OnError(ERROR_NO_OAID);
        } else {
            mAppIdsUpdater.OnOAIDAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {

        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int errorCode);
    }
}
