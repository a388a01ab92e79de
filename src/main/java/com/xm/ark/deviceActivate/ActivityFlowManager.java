/*
 * Holds the privacy-agreement flow state: an enabled flag loaded from shared preferences and
 * optionally saved there, plus a weak reference to an activity that can host the agreement dialog.
 * At startup, checkPrivacyAgreement either confirms at once when the flow is off or shows
 * PrivacyAgreementDialog, reporting agree or refuse to the callback. When a prejudge result
 * arrives, handlePrejudge marks activation finished and decides whether the flow keeps control.
 * isActive, isEnabled and isDisableAndroidId all read the same flag.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 隐私协议流程：用户同意隐私协议之前（或被归因为自然量时）流程处于开启状态，
 * 此时只做预判归因、不取 android id、不登录；同意后或归因为非自然量后关闭。
 */
public class ActivityFlowManager {

    /**
     * Option codes passed to PrivacyCallback.onOptionSelected: 1 when the user agrees, 2 when they
     * refuse.
     */
    public static final int OPTION_AGREE = 1;
    public static final int OPTION_REFUSE = 2;

    private static final String SP_NAME = "scene_activity_flow";
    private static final String KEY_ENABLED = "flow_enabled";

    private static volatile ActivityFlowManager instance;

    /**
     * Starts as the saved value, or false when no application is available or nothing was saved.
     */
    private boolean enabled;
    /**
     * Set by every handlePrejudge call, including null beans. Nothing here resets it to false.
     */
    private boolean activateFinished;
    /**
     * Weak, so a finished activity is not kept alive. showPrivacyAgreement falls back to it when
     * no activity is passed.
     */
    private WeakReference<Activity> attachedActivity;

    private ActivityFlowManager() {
        SharePrefenceUtils prefs = getPrefs();
        // If AdSdkBootstrap has no application yet, prefs is null and the flow starts disabled.
        // The singleton is built once, so the saved value is not read again afterwards.
        enabled = prefs != null && prefs.getBoolean(KEY_ENABLED, false);
    }

    public static ActivityFlowManager getInstance() {
        // Double-checked locking. The volatile field makes the fully constructed instance visible
        // to other threads.
        if (instance == null) {
            synchronized (ActivityFlowManager.class) {
                if (instance == null) {
                    instance = new ActivityFlowManager();
                }
            }
        }
        return instance;
    }

    private static SharePrefenceUtils getPrefs() {
        Context context = AdSdkBootstrap.getApplication();
        // A new wrapper on each call; null until the SDK has an application context.
        return context == null ? null : new SharePrefenceUtils(context, SP_NAME);
    }

    /**
     * 流程是否开启
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 流程是否在进行（开启即在进行，直到同意或归因为非自然量）
     */
    public boolean isActive() {
        return enabled;
    }

    /**
     * @param enabled 开启或关闭流程
     * @param persist 是否保存，下次启动沿用
     */
    public void setFlowState(boolean enabled, boolean persist) {
        // The in-memory flag changes even when persist is false or preferences are unavailable. In
        // that case the next launch reads the previously saved value.
        this.enabled = enabled;
        if (persist) {
            SharePrefenceUtils prefs = getPrefs();
            if (prefs != null) {
                prefs.putBoolean(KEY_ENABLED, enabled);
            }
        }
    }

    /**
     * 流程进行时不取 android id
     */
    public boolean isDisableAndroidId() {
        return isActive();
    }

    public boolean isActivateFinished() {
        return activateFinished;
    }

    public int getDialogStyle() {
        SceneAdParams params = AdSdkBootstrap.getSceneAdParams();
        // 0 when scene parameters are not set.
        return params == null ? 0 : params.getPrivacyDialogStyle();
    }

    /**
     * 隐私协议弹窗打点时附带的信息：弹窗样式
     */
    public String getTrackExtra() {
        return String.valueOf(getDialogStyle());
    }

    public void attachActivity(Activity activity) {
        attachedActivity = new WeakReference<>(activity);
    }

    /**
     * 预判结果回来：激活这一步结束。流程仍在进行（自然量或活动渠道在隐私名单里）时由流程接管，返回 true
     */
    public boolean handlePrejudge(PrejudgeNatureBean bean) {
        // Marked finished before any checks, so a null bean or an inactive flow still counts as
        // the end of activation.
        activateFinished = true;
        // With no bean, or with the flow off, the flow does not take over.
        if (bean == null || !isActive()) {
            return false;
        }
        SceneAdParams params = AdSdkBootstrap.getSceneAdParams();
        List<String> privacyChannels = params == null ? null : params.getPrivacyActivityChannel();
        // Example: with privacy channels [a, b] and activityChannel b, the flow takes over
        // regardless of code or nature.
        if (privacyChannels != null && bean.activityChannel != null && privacyChannels.contains(bean.activityChannel)) {
            return true;
        }
        // Otherwise it takes over when the code is not 200 or the result is natural. Only a
        // code-200, non-natural result whose channel is outside the list returns false.
        return bean.code != 200 || bean.isNature();
    }

    /**
     * 启动时检查隐私协议：流程开启时弹出协议，否则直接确认
     */
    public void checkPrivacyAgreement(Activity activity, PrivacyCallback callback) {
        // A non-null activity is remembered, so a later showPrivacyAgreement(null, ...) can still
        // find it.
        if (activity != null) {
            attachActivity(activity);
        }
        // With the flow off, only onConfirm is called; no request is sent and no dialog is shown.
        if (!isEnabled()) {
            if (callback != null) {
                callback.onConfirm();
            }
            return;
        }
        // The request through ActivateOperationManager is issued before the dialog is shown.
        ActivateOperationManager.getInstance().requestPrivacyAgreement(activity, callback);
        showPrivacyAgreement(activity, callback);
    }

    public void showPrivacyAgreement(Activity activity, PrivacyCallback callback) {
        // Falls back to the remembered activity. If neither is usable, or the activity is
        // finishing, nothing is shown and the callback is not called.
        if (activity == null && attachedActivity != null) {
            activity = attachedActivity.get();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        // Agree reports OPTION_AGREE and then onConfirm; refuse reports only OPTION_REFUSE.
        // Neither path changes the flow state here.
        dialog.showWithCallbacks(() -> {
            if (callback != null) {
                callback.onOptionSelected(OPTION_AGREE);
                callback.onConfirm();
            }
        }, () -> {
            if (callback != null) {
                callback.onOptionSelected(OPTION_REFUSE);
            }
        });
    }

    /**
     * 注销状态变化（例如撤销注销后清除）
     */
    public void updateLogoutState(boolean isCancelAccount, boolean canCancel) {
        // Saves the two flags through ActivateOperationManager, passing 0 as the third argument.
        ActivateOperationManager.getInstance().saveCancelAccountState(isCancelAccount, canCancel, 0);
    }
}
