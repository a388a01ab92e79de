/*
 * Routes the support module's service calls to screens. Most methods build an explicit Intent for
 * a dialog or activity class, attach a SceneAdPath and a bean or JSON string as extras, and start
 * it. The agreement, policy, coin and Jdd entries instead delegate to the helpers that own those
 * screens. Methods that take no caller Context start from the application returned by
 * AdSdkBootstrap, so they need no Activity. The two JSON-string entry points parse the payload
 * first and pick the target class from it, while the reward-dialog timing calls forward to
 * ExtraRewardController.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    /**
     * 通用的页面跳转
     */
    private void startActivityCommon(Context context, Class<?> cls, Intent intent) {
        // A null intent is replaced by an empty one, so launchWithdrawActivity can pass null. A
        // caller-supplied intent keeps its extras, which is how openSignFuliActivity forwards data
        // to the screen.
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overwrites any component already on the caller's intent. setFlags replaces
        // rather than adds, so flags set by the caller are dropped and only FLAG_ACTIVITY_NEW_TASK
        // remains. Android needs that flag when the Context is not an Activity.
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void LaunchGeneralDialog(Context context, int packFlag, String beanJson, SceneAdPath path) {
        Intent intent = new Intent();
        // A packFlag of 2 selects GeneralWinningDialog2. Any other value, such as 0 or 1, falls
        // back to GeneralWinningDialog.
        if (packFlag == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        // the path and the bean have the same hidden key here: the bean is put last in each launch below, so the dialog reads it
        intent.putExtra(StringDecoder.decode(""), path);
        intent.putExtra(StringDecoder.decode(""), beanJson);
        // The caller's Context may be the application, and Android only lets a non-Activity
        // context start an activity with FLAG_ACTIVITY_NEW_TASK set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        // Opening the agreement page is left entirely to FunctionEntrance.
        FunctionEntrance.launchAgreementPage(context);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        // Opening the policy page is likewise left to FunctionEntrance.
        FunctionEntrance.launchPolicyPage(context);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动提现页面
     */
    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null lets startActivityCommon create the intent, so the withdraw screen starts
        // with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
        // The answer comes from the ExtraRewardController obtained for the application context,
        // with the excitation bean passed through unchanged.
        boolean needShowPlayEndDialog = ExtraRewardController.getIns(AdSdkBootstrap.getApplication()).needShowPlayEndDialog(adModuleExcitationBean);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return needShowPlayEndDialog;
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject jsonObject) {
        // The JSON object reaches AddCoinDialog.open as given; nothing is parsed or checked here.
        AddCoinDialog.open(context, jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void openJddDialog(Context context, int npsFlag, long taskId, SceneAdPath path) {
        JddFirstDialog.open(context, npsFlag, taskId, path);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's intent is reused with its extras, but startActivityCommon replaces its
        // target class and its flags.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String funPosition) {
        // funPosition is forwarded to the ExtraRewardController obtained the same way as in
        // needShowPlayEndDialog.
        ExtraRewardController.getIns(AdSdkBootstrap.getApplication()).recordLastAutoShowRewardDialogTime(funPosition);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showGeneralWinningDialog(String str, @NonNull SceneAdPath path) {
        try {
            // The payload must be a JSON object string. Malformed text throws JSONException, which
            // is caught below, so no dialog opens and the caller gets no signal.
            JSONObject jsonObject = new JSONObject(str);
            // optString yields an empty string rather than null when the field is missing, so the
            // dialog is still started, with an empty bean string.
            String beanJson = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(AdSdkBootstrap.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), path);
            intent.putExtra(StringDecoder.decode(""), beanJson);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the Context-taking methods, this calls startActivity directly on the
            // application. Only JSONException is caught, so a launch failure propagates to the
            // caller.
            AdSdkBootstrap.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath path) {
        // The bean object itself is put as the extra rather than JSON text, so
        // GeneralWinningDialog2 gets it through the Intent's own serialization.
        Intent intent = new Intent(AdSdkBootstrap.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkBootstrap.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean signInDialogBean, SceneAdPath mSceneAdPath) {
        // The Qzx sign-in variant can only be reached through this typed-bean method; neither
        // JSON-string overload selects it.
        Intent intent = new Intent(AdSdkBootstrap.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), mSceneAdPath);
        intent.putExtra(StringDecoder.decode(""), signInDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkBootstrap.getApplication().startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showSignInDialog(String str, SceneAdPath mSceneAdPath) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String beanJson = jsonObject.optString(StringDecoder.decode(""));
            // optInt returns 0 when the field is absent or not numeric. A flag of 1 opens
            // ZjtxSignInDialog, while 0, 2 or a missing flag opens the default SignInDialog.
            int optInt = jsonObject.optInt(StringDecoder.decode(""));
            if (optInt == 1) {
                Intent intent = new Intent(AdSdkBootstrap.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), mSceneAdPath);
                intent.putExtra(StringDecoder.decode(""), beanJson);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdSdkBootstrap.getApplication().startActivity(intent);
            } else {//默认签到
                Intent intent = new Intent(AdSdkBootstrap.getApplication(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), mSceneAdPath);
                intent.putExtra(StringDecoder.decode(""), beanJson);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdSdkBootstrap.getApplication().startActivity(intent);
            }
        } catch (JSONException e) {
            // On malformed JSON nothing is launched, and the printed stack trace is the only
            // record of the failure.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String dialogBeanString) {
        // The new-user dialog gets only the raw JSON string, with no SceneAdPath, and starts from
        // the application through startActivitySafely.
        Intent intent = new Intent();
        intent.setClass(AdSdkBootstrap.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), dialogBeanString);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdSdkBootstrap.getApplication(), intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath path) {
        // This typed-bean overload of showGeneralWinningDialog skips JSON parsing and always
        // targets GeneralWinningDialog, unlike LaunchGeneralDialog, which can pick
        // GeneralWinningDialog2.
        Intent intent = new Intent(AdSdkBootstrap.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkBootstrap.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath path) {
        // This typed-bean overload of showSignInDialog has no flag to check, so it opens
        // SignInDialog and never ZjtxSignInDialog.
        Intent intent = new Intent(AdSdkBootstrap.getApplication(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.putExtra(StringDecoder.decode(""), dialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkBootstrap.getApplication().startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
