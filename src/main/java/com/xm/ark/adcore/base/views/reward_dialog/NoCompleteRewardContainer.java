/*
 * Shows the in-progress reward state: a play-count line, remaining count, coin balance, a progress
 * bar and a title, with a continue button and a close button. The base constructor inflates the
 * layout, this constructor finds the views and registers click handling, and bindData fills them
 * from an AdModuleExcitationBean. Continue closes the dialog and reports an event whenever a bean
 * is bound; close only closes the dialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AdErrorFormatter;

public class NoCompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final DayRewardProgressBar rewardProgressBar;
    private final TextView remainingTimeText;
    private final TextView totalCoinText;
    private final TextView titleText;
    private TextView playTimeText;
    private AdModuleExcitationBean excitationBean;

    public NoCompleteRewardContainer(Context context, ViewGroup parent, RewardCallback listener) {
        super(context, null, listener);

        playTimeText = findView(R.id.play_time_tv);
        rewardProgressBar = findView(R.id.reward_progress);
        remainingTimeText = findView(R.id.remaing_time_tv);
        totalCoinText = findView(R.id.total_coin_tv);
        titleText = findView(R.id.title);

        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_no_complete_layout;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // The bean is stored before the null check, so bindData(null) clears it and later continue
        // clicks report nothing, while the views keep their old content.
        this.excitationBean = excitationBean;
        if (excitationBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        if (playTimeText != null) {
            // Formats module action, total award count, total award and reward unit with
            // Locale.CHINESE, then parses the result as HTML, so markup in the format string
            // styles the text.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE,
                    StringDecoder.decode(""),
                    excitationBean.getModuleAction(),
                    excitationBean.getTotalAwardCount(),
                    excitationBean.getTotalAward(), AdTextHelper.resolveRewardUnit())));
        }
        if (remainingTimeText != null) {
            // Only the usable award count goes into this format, again rendered as HTML.
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE,
                    StringDecoder.decode(""),
                    excitationBean.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""),
                    AdTextHelper.resolveRewardUnit(),
                    excitationBean.getUserCoin()));
        }
        if (rewardProgressBar != null) {
            // Total award is passed first and today's award second.
            rewardProgressBar.setProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
        }
        // The layout must provide R.id.title, because titleText is used here without the null
        // check the other views get.
        titleText.setText(String.format(StringDecoder.decode(""),
                excitationBean.getModuleName()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_play_btn) {
            // The dialog closes only with a listener, but the event below is still reported
            // without one, as long as a bean is bound.
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }
            if (excitationBean != null) {
                HashMap eventValue = new HashMap<>();
                eventValue.put(StringDecoder.decode(""), excitationBean.getModuleName());
                // The inner fillEventMap result is the key argument of the outer call, whose
                // result keys the entry.
                eventValue.put(AdErrorFormatter.fillEventMap("", eventValue,
                                AdErrorFormatter.fillEventMap("", eventValue, StringDecoder.decode(""), ""), ""),
                        StringDecoder.decode(""));
                StatisticsManager.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), eventValue);
            }
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }
        }
        // Runs after every branch, so each click reaches the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }
}
