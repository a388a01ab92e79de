/*
 * Decides whether the app must be blocked by a stop notice or an account cancellation, using flags
 * loaded from shared preferences when the singleton is built and replaced by each successful
 * onActivateResult. executeOperation answers a caller at once when the state is already known;
 * otherwise it queues the caller in pendingCallbacks until the next onActivateResult drains the
 * queue. Callers allowed to cancel are also kept in activeCallbacks until onPrivacyResult.
 * requestPrivacyAgreement stores an activity and callback, which onPrivacyResult hands to
 * ActivityFlowManager and then clears.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigFetcher;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivityFlowManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * @Description 激活操作管理器
 */
public class ActivateOperationManager {
    private static ActivateOperationManager instance;
    private static final String SP_NAME = StringDecoder.decode("");
    
    private DeviceActivateBean activateBean;
    /**
     * Persisted stop-notice flag, checked before every other state by executeOperation and
     * requestPrivacyAgreement.
     */
    private boolean showNotice = false;
    private boolean cancelAccount;
    private boolean canCancel;
    private boolean cancelAccountInProgress = false;
    /**
     * Callers waiting for an activation result; every entry is answered and removed by
     * notifyCallbacks.
     */
    private List<OperationCallback> pendingCallbacks;
    /**
     * Callers kept after cancellation was allowed; onPrivacyResult reports onSkipped to them when
     * no activity is stored, then empties the list.
     */
    private List<OperationCallback> activeCallbacks;

    private PrivacyCallback privacyAgreement;
    private Activity activity;

    private ActivateOperationManager() {
        // 初始化
        showNotice = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), SP_NAME).getBoolean(StringDecoder.decode(""), false);
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), SP_NAME);
        // All three flags default to false, so a device with no saved state counts as neither
        // stopped nor cancelled.
        cancelAccount = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        canCancel = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        // Each single add or clear on these lists is synchronized through the wrapper.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        activeCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    private void showAppStopOperation() {
        StringDecoder.decode("");
        // Set before the launch is posted, so getCancelAccountInProgress already returns true when
        // this method returns.
        cancelAccountInProgress = true;
        final Context context = AdSdkBootstrap.getApplication();
        final int code = AppStopOperationActivity.DEFAULT_CODE;
        // The application context is used, which is why AppStopLauncher adds
        // FLAG_ACTIVITY_NEW_TASK.
        ThreadUtils.runInUIThread(new AppStopLauncher(context));
    }

    private void showLogoutHint() {
        StringDecoder.decode("");
        cancelAccountInProgress = true;
        final Context context = AdSdkBootstrap.getApplication();
        final int stateNone = LogoutHintActivity.STATE_NONE;
        // Only marks the logged-out state through LogoutHintActivity; this method starts no screen
        // itself.
        ThreadUtils.runInUIThread(() -> LogoutHintActivity.markLoggedOut(context));
    }


    /**
     * 获取单例实例
     */
    public static ActivateOperationManager getInstance() {
        if (instance == null) {
            synchronized (ActivateOperationManager.class) {
                if (instance == null) {
                    instance = new ActivateOperationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存注销账号状态
     * @param isCancelAccount 是否处于注销账号状态
     * @param canCancel 是否可以注销
     * @param applyCancelTime 申请注销时间
     */
    public void saveCancelAccountState(boolean isCancelAccount, boolean canCancel, long applyCancelTime) {
        // Fields change before the config check below, so they are already updated even if that
        // check throws.
        this.cancelAccount = isCancelAccount;
        this.canCancel = canCancel;
        // Throws NullPointerException when no AdConfigFetcher instance is returned, so nothing is
        // written to preferences.
        Objects.requireNonNull(AdConfigFetcher.getInstance(AdSdkBootstrap.getApplication()));
        
        // 保存到SharedPreference
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), SP_NAME);
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), isCancelAccount);
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), canCancel);
        sharePrefenceUtils.putLong(StringDecoder.decode(""), applyCancelTime);
    }
    
    /**
     * 保存待展示隐私协议的页面和回调
     * @param activity 上下文activity
     * @param privacyAgreement 隐私协议回调
     */
    public void requestPrivacyAgreement(Activity activity, PrivacyCallback privacyAgreement) {
        // 显示停用通知时不保存
        if (showNotice) {
            // While a stop notice applies, the request is dropped and any earlier stored request
            // stays.
            return;
        }
        if (!canCancel) {
            // 不能注销
            return;
        }

        this.activity = activity;
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * 处理隐私协议回调结果
     * @param isCancel 是否要注销
     */
    public void onPrivacyResult(boolean isCancel) {
        // When isCancel is false nothing is shown and kept callbacks are dropped without being
        // told.
        if (isCancel) {
            if (activity != null) {
                ActivityFlowManager.getInstance().showPrivacyAgreement(activity, privacyAgreement);
            } else {
                for (OperationCallback callback : activeCallbacks) {
                    callback.onSkipped();
                }
            }
        }
        // Runs on both paths, so one result consumes the stored request; a later call finds no
        // activity and an empty list.
        activeCallbacks.clear();
        activity = null;
        privacyAgreement = null;
    }

    
    /**
     * 处理激活结果
     * @param bean 激活数据
     */
    public void onActivateResult(DeviceActivateBean bean) {
        StringDecoder.decode("");
        // Only code 200 counts as success; a null bean or any other code answers every waiting
        // caller with false and keeps the stored state.
        if (bean != null && bean.code == 200) {
            activateBean = bean;
            showNotice = bean.isShowNotice;
            
            // 保存到SharedPreference
            SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), SP_NAME);
            sharePrefenceUtils.putBoolean(StringDecoder.decode(""), showNotice);
            sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeTitle);
            sharePrefenceUtils.putString(StringDecoder.decode(""), activateBean.noticeContent);

            // 保存注销账号状态
            saveCancelAccountState(activateBean.isCancelAccount, activateBean.isCanCancel,
                    activateBean.applyCancelTime != null ? activateBean.applyCancelTime : 0);

            // 处理注销、停用通知节点
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if (bean.isShowNotice) {
                    // 停用app，用这种打开操作
                    showAppStopOperation();
                } else if (bean.isCancelAccount) {
                    // 注销账号，显示提示
                    if (canCancel) {
                        // Copying must happen before notifyCallbacks below clears
                        // pendingCallbacks.
                        for (OperationCallback callback : pendingCallbacks) {
                            activeCallbacks.add(callback);
                        }
                    }
                    showLogoutHint();
                }
                
                // 通知所有等待回调，说明此时是停用或注销
                notifyCallbacks(bean.isShowNotice || bean.isCancelAccount);
            } 
            
        } else {
            notifyCallbacks(false);
            StringDecoder.decode("");
            int code = bean == null ? 0 : bean.code;

        }
    }
    
    /**
     * 执行操作
     * @param callback 操作完成回调
     */
    public void executeOperation(OperationCallback callback) {
        StringDecoder.decode("");
        // Checks run in order: stop notice, cancellation, cached activation, known result, else
        // wait.
        if (showNotice) {
            // 停用app，用这种打开操作
            showAppStopOperation();
            // The caller is answered synchronously, while the activity launch is only posted to
            // the UI thread.
            callback.onComplete(true);
        } else if (cancelAccount) {
            // 注销账号，显示提示
            if (canCancel) {
                activeCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onComplete(true);
        } else if (DeviceActivateManager.getInstance().isActivatedCached()){
            // 已经激活过了
            StringDecoder.decode("");
            callback.onComplete(false);
        } else {
            // A stored bean or a finished flow means the result is known and carried neither flag,
            // so the caller is answered false instead of waiting.
            if (activateBean != null || ActivityFlowManager.getInstance().isActivateFinished()) {
                StringDecoder.decode("");
                callback.onComplete(false);
            } else {
                // 等待激活结果后再回调
                pendingCallbacks.add(callback);
                StringDecoder.decode("");
            }
        }
    }

    /**
     * 通知并清空所有等待中的回调
     * @param isShow 是否已停用或注销
     */
    private void notifyCallbacks(boolean isShow) {
        for (OperationCallback callback : pendingCallbacks) {
            callback.onComplete(isShow);
        }
        // Cleared after the loop, so every caller is answered exactly once per drain.
        pendingCallbacks.clear();
    }

    public boolean hasPendingNotice() {
        // Reads only the in-memory flags, which may come from preferences rather than this
        // session's result.
        return showNotice || cancelAccount;
    }

    public void setCancelAccountInProgress(boolean cancelAccountInProgress) {
        // Only this setter resets the flag; the two show methods set it to true.
        this.cancelAccountInProgress = cancelAccountInProgress;
    }

    public boolean getCancelAccountInProgress() {
        return cancelAccountInProgress;
    }
}
