/*
 * A full-screen dialog for the daily reward module that the user cannot cancel. It picks one of
 * three content containers from the reward state and acts as their callback. showDialog must be
 * used to open it, because it stores the bean and the auto-close flag that onCreate reads on the
 * first show. The containers call back into submitReward, which adds two values to a JSON payload
 * and launches a page, and also into isAutoClose and finishHostActivity.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardCallback;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainer;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

public class DayRewardDialog extends CustomDialog implements RewardCallback {
    private AdModuleExcitationBean excitationBean;
    private boolean autoClose;

    public DayRewardDialog(Context context) {
        super(context);
        // The back key and outside touches do not dismiss this dialog. Only closeDialog or a
        // container's callback closes it.
        setCancelable(false);
    }

    @Override
    public void submitReward(String jsonObj) {
        // A null or empty payload launches nothing.
        if (TextUtils.isEmpty(jsonObj)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        Context appContext = getContext();
        String firstExtra = StringDecoder.decode("");
        String secondExtra = StringDecoder.decode("");
        try {
            JSONObject json = new JSONObject(jsonObj);
            // The nested object is created and attached only when it is missing. This keeps its
            // existing fields and overwrites just the two keys written below.
            JSONObject injectJson = json.optJSONObject(StringDecoder.decode(""));
            if (injectJson == null) {
                injectJson = new JSONObject();
                json.put(StringDecoder.decode(""), injectJson);
            }
            injectJson.put(StringDecoder.decode(""), firstExtra);
            injectJson.put(StringDecoder.decode(""), secondExtra);
            // The string is replaced only after the JSON work succeeds. If parsing fails, the
            // payload passes unchanged to launchPage.
            jsonObj = json.toString();
            for (int i = 0; i < 10; i++) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        // Runs whether or not the payload was augmented.
        AdSdkBootstrap.launchPage(appContext, jsonObj);

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean isAutoClose() {
        boolean autoClose = this.autoClose;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return autoClose;
    }

    public void showDialog(AdModuleExcitationBean moduleBean, boolean autoClose) {
        excitationBean = moduleBean;
        this.autoClose = autoClose;
        // The fields are set before show because onCreate reads them. onCreate runs only on a
        // dialog's first show, so a later call with a different bean does not rebuild the content.
        super.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void closeDialog() {
        dismiss();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardContainer contentView;
        AdModuleExcitationBean bean = excitationBean;
        // A null bean or any awards still usable gives the incomplete view. At zero or fewer
        // usable awards, style 1 picks CompleteRewardContainer2 and any other style picks
        // CompleteRewardContainer. For example, usable 3 gives incomplete, and usable 0 with style
        // 1 gives the second complete layout.
        if (bean == null || bean.getUsableAwardCount() > 0) {
            contentView = new NoCompleteRewardContainer(getContext(), null, this);
        } else {
            if (bean.getBouncedStyle() == 1) {
                contentView = new CompleteRewardContainer2(getContext(), null, this);
            } else {
                contentView = new CompleteRewardContainer(getContext(), null, this);
            }
        }

        if ((Build.BRAND).equals("noah")) {
            if (true)
                if ((System.currentTimeMillis()) < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
        }

        // The container's root view is installed before its data is bound. bindData may receive
        // null on the incomplete path.
        setContentView(contentView.getRootView());
        contentView.bindData(excitationBean);

        // The window is stretched to full screen in both directions after the content view is set,
        // and the status-bar styling is applied before the attributes are written back.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(wl);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void finishHostActivity() {
        // Uses the activity field inherited from the base dialog, and does nothing when that field
        // is null.
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
