/*
 * Alternative finished-state reward content with a title, two text lines and a recommendation
 * image, plus a close button. bindData shows either bean-supplied text lines or formatted coin and
 * award values, and clears the text lines on the bean after showing them. Tapping the image runs
 * handleRecommendClick, which submits the recommendation protocol if present, closes the dialog
 * and reports an event that also carries the quit banner name. Unlike CompleteRewardContainer it
 * does not finish the host activity. Every click path casts the listener to DayRewardDialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.AdTextHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.AdErrorFormatter;

public class CompleteRewardContainer2 extends RewardContainer implements View.OnClickListener {

    private final ImageView recImage;
    private final TextView titleText;


    private final TextView myCoinText;
    private final TextView todayRewardText;
    /**
     * Set only by a non-null bindData call; null leaves the prior bean in place for click
     * reporting.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardCallback listener) {
        super(context, null, listener);
        titleText = findView(R.id.title);
        myCoinText = findView(R.id.my_coin);
        todayRewardText = findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        // Only the close button and the recommendation image get this listener.
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout_2;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        if (excitationBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        this.excitationBean = excitationBean;

        titleText.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
        // An empty or null textLine1 selects the formatted fallback, and textLine2 is then
        // ignored.
        if (TextUtils.isEmpty(this.excitationBean.getTextLine1())) {
            // Arguments go in as reward unit, then user coin; the today line below takes total
            // award first and unit second.
            myCoinText.setText(String.format(StringDecoder.decode(""),
                    AdTextHelper.resolveRewardUnit(),
                    excitationBean.getUserCoin()));
            todayRewardText.setText(String.format(StringDecoder.decode(""),
                    excitationBean.getTotalAward(),
                    AdTextHelper.resolveRewardUnit()));
        } else {
            myCoinText.setText(this.excitationBean.getTextLine1());
            // Custom text is forced to opaque white, and this color stays on myCoinText if a later
            // bind takes the formatted branch.
            myCoinText.setTextColor(0xFFFFFFFF);
            // With an empty textLine2, todayRewardText keeps whatever it showed before.
            if (!TextUtils.isEmpty(this.excitationBean.getTextLine2())) {
                todayRewardText.setText(this.excitationBean.getTextLine2());
            }
            // Clearing both lines on the bean makes the next bindData with the same bean take the
            // formatted branch: textLine1 "Great" shows once, and a second bind shows the unit and
            // coin.
            this.excitationBean.setTextLine1("");
            this.excitationBean.setTextLine2("");
        }
        // Without a quit banner URL the image view keeps its previous or layout-default image.
        if (!TextUtils.isEmpty(excitationBean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(excitationBean.getQuitBannerImgUrl(),
                    recImage, ImageOptionUtils.getDefaultOption());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }
        } else if (id == R.id.rec_img) {
            handleRecommendClick(v.getContext(), StringDecoder.decode(""));
        }
        // Runs after every branch, so each click reaches the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The protocol is submitted before the dialog closes; there is no finishHostActivity call
     * here, and the event goes out only when both the listener and the bean are set.
     */
    private void handleRecommendClick(Context context, String itemName) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                ((DayRewardDialog) listener).submitReward(excitationBean.getRecommendProtocol());
            }
            ((DayRewardDialog) listener).closeDialog();

            if (excitationBean != null) {
                HashMap eventValue = new HashMap<>();
                eventValue.put(StringDecoder.decode(""), excitationBean.getModuleName());
                eventValue.put(AdErrorFormatter.fillEventMap("", eventValue, StringDecoder.decode(""), ""),
                        StringDecoder.decode(((DayRewardDialog) listener).isAutoClose() ? "" : ""));
                eventValue.put(StringDecoder.decode(""), itemName);
                eventValue.put(StringDecoder.decode(""),
                        excitationBean.getRecommendModuleName());
                // This adds the quit banner image name to the event map.
                eventValue.put(StringDecoder.decode(""), excitationBean.getQuitBannerImgName());
                StatisticsManager.getInstance(context).reportMap(StringDecoder.decode(""), eventValue);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
