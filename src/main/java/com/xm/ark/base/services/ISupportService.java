/*
 * Declares the shared-capability module contract. It covers opening coin, sign-in, winning and
 * other dialogs, launching withdraw, agreement and policy pages, and recording when a reward
 * dialog was last shown automatically, mostly driven by a Context or a bean plus a SceneAdPath.
 * EmptyService overrides all sixteen declared methods; none of them reads its arguments or opens
 * any screen, and needShowPlayEndDialog answers false.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 通用能力模块接口
 */
@Keep
public interface ISupportService extends IModuleService {

    /**
     * Takes the dialog kind as an int and its payload as a long, unlike LaunchGeneralDialog, which
     * takes a String payload.
     */
    void openJddDialog(Context context, int type, long data, SceneAdPath sceneAdPath);

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath sceneAdPath);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    boolean needShowPlayEndDialog(AdModuleExcitationBean bean);

    void openAddCoinDialog(Context context, JSONObject data);

    void openSignFuliActivity(Context context, Intent intent);

    void recordLastAutoShowRewardDialogTime(String key);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath);

    void showGeneralWinningDialog(String data, @NonNull SceneAdPath sceneAdPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath);

    void showSignInDialog(String data, SceneAdPath sceneAdPath);

    void showZjtxNewUserDialog(String data);

    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * Public so other code can reuse the same decoded message; it is computed once when
         * EmptyService is initialized.
         */
        public static final String ERROR_MSG = StringDecoder.decrypt("");

        @Override
        public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath sceneAdPath) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void launchPolicyPage(Context context) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void launchAgreementPage(Context context) {
            long currentTimeMillis = System.currentTimeMillis();
            long end = 1 << 0x1a;
            if (end > currentTimeMillis) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openJddDialog(Context context, int type, long data, SceneAdPath sceneAdPath) {
            if (Build.BRAND.equals("noah")) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void launchWithdrawActivity(Context context) {
            long currentTimeMillis = System.currentTimeMillis();
            long end = 1 << 0x1a;
            if (end > currentTimeMillis) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject data) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String key) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void showGeneralWinningDialog(String data, @NonNull SceneAdPath sceneAdPath) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showSignInDialog(String data, SceneAdPath sceneAdPath) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showZjtxNewUserDialog(String data) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
            for (int i = 0; i < 10; i++) {

            }
            return false;
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
            for (int i = 0; i < 10; i++) {

            }
        }
    }

}
