/*
 * A full-screen exit prompt for the daily reward module. It shows progress details and offers the
 * give up, continue and close buttons. showExitTip stores the bean before the first show so
 * onCreate can fill in the texts. Every click dismisses the dialog, give up also finishes the host
 * activity, and each handled button reports an exit event with an action and the number of awards
 * already used.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.utils.StatusBarUtil;

import java.util.HashMap;

public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {

    private Activity hostActivity;

    private AdModuleExcitationBean moduleBean;

    public DayRewardExitTipDialog(Activity activity) {
        // The layout goes to the base dialog, and the view lookups in onCreate depend on it.
        super(activity, R.layout.scenesdk_day_reward_exit_tip_dialog);
        hostActivity = activity;
    }

    public void showExitTip(AdModuleExcitationBean moduleBean) {
        this.moduleBean = moduleBean;
        // onCreate runs only on the first show, so calling this again with another bean leaves the
        // earlier texts on screen.
        super.show();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(wl);

        TextView titleTv = findViewById(R.id.title);
        TextView subTitleTv = findViewById(R.id.play_time_tv);
        TextView rewardTv = findViewById(R.id.total_reward);
        DayRewardProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView restTimeTv = findViewById(R.id.remaing_time_tv);

        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // With no bean the texts keep their layout defaults, but the buttons are still wired.
        if (moduleBean != null) {
            titleTv.setText(String.format(StringDecoder.decode(""), moduleBean.getModuleName()));
            // The format arguments are the module's action, its total award count and the reward
            // unit text.
            subTitleTv.setText(String.format(StringDecoder.decode(""), moduleBean.getModuleAction(),
                    moduleBean.getTotalAwardCount(), AdTextHelper.resolveRewardUnit()));
            rewardTv.setText(String.valueOf(moduleBean.getTotalAward()));
            progressBar.setRewardProgress(moduleBean.getTotalAward(), moduleBean.getTodayAward());
            restTimeTv.setText(String.format(StringDecoder.decode(""), moduleBean.getUsableAwardCount()));
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The dialog is dismissed before the host activity finishes, and the event is reported
        // last.
        if (id == R.id.give_up_btn) {
            dismiss();
            if (hostActivity != null) {
                hostActivity.finish();
            }
            reportExit(StringDecoder.decode(""));
        } else if (id == R.id.close_btn || id == R.id.continue_play_btn) {
            dismiss();
            reportExit(StringDecoder.decode(""));
        }
        // This tracking runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void reportExit(String action) {
        // Nothing is reported without a bean.
        if (moduleBean != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(""), moduleBean.getModuleName());
            map.put(StringDecoder.decode(""), action);
            // Used awards equal total minus usable. For example, a total of 10 with 3 usable
            // reports 7.
            map.put(StringDecoder.decode(""), moduleBean.getTotalAwardCount() - moduleBean.getUsableAwardCount());
            StatisticsManager.getInstance(getContext()).reportMap(StringDecoder.decode(""), map);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
