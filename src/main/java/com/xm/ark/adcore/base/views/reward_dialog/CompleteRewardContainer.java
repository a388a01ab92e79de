/*
 * Shows the finished-state reward content: total award, the user's coin balance, a module title
 * and a recommendation banner, and routes its four clickable views. The base class inflates the
 * layout from getLayoutId, the constructor looks up the views and registers this object as their
 * click listener, and bindData fills them. Events are reported only after a non-null bindData,
 * since reporting is skipped while excitationBean is null. Continue and close close the dialog;
 * earn-more and the banner share handleRecommendClick, which submits the recommendation protocol,
 * closes the dialog, finishes the host activity and reports an event.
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

public class CompleteRewardContainer extends RewardContainer implements View.OnClickListener {

    private final TextView totalAwardText;
    private final TextView totalCoinText;
    private final ImageView bannerImage;
    private final TextView titleText;

    /**
     * Holds the last bean passed to a non-null bindData call; a null argument leaves it unchanged,
     * so clicks still report against the earlier bean.
     */
    private AdModuleExcitationBean excitationBean;

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardCallback listener) {
        super(context, null, listener);

        // The lookups work because the super constructor has already inflated the layout before
        // this body runs.
        totalAwardText = findView(R.id.total_award_coin_tv);
        totalCoinText = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        // All four clickable views share this object as listener, and onClick tells them apart by
        // view id.
        bannerImage.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleText = findView(R.id.title);
    }

    /**
     * Called from the RewardContainer constructor before this class's fields are assigned, so it
     * may only return a resource constant.
     */
    @Override
    int getLayoutId() {
        int layoutId = R.layout.scenesdk_day_reward_complete_layout;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    @Override
    public void bindData(AdModuleExcitationBean excitationBean) {
        // A null bean returns early and leaves both the views and the stored bean from any
        // previous bind as they were.
        if (excitationBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.excitationBean = excitationBean;

        if (totalAwardText != null) {
            // The format string comes from StringDecoder and receives the total award first and
            // the reward unit second; totalCoinText below takes the unit first and the coin
            // second.
            totalAwardText.setText(String.format(
                    StringDecoder.decode(""), excitationBean.getTotalAward(), AdTextHelper.resolveRewardUnit()));
        }
        if (bannerImage != null) {
            // The banner loads through the Universal Image Loader singleton with the shared
            // default display options.
            ImageLoader.getInstance().displayImage(excitationBean.getRecommendModuleBanner(),
                    bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(
                    StringDecoder.decode(""), AdTextHelper.resolveRewardUnit(), excitationBean.getUserCoin()));
        }
        titleText.setText(String.format(StringDecoder.decode(""), this.excitationBean != null ? this.excitationBean.getModuleName() : ""));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            // The cast requires the callback to be a DayRewardDialog; any other RewardCallback
            // implementation throws ClassCastException here.
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
                // The dialog closes either way, but the event is reported only when a bean has
                // been bound.
                if (excitationBean != null) {
                    HashMap eventValue = new HashMap<>();
                    eventValue.put(StringDecoder.decode(""), excitationBean.getModuleName());
                    // The key returned by fillEventMap is fed into a second fillEventMap call,
                    // whose result becomes the map key for the auto-close entry.
                    String key = AdErrorFormatter.fillEventMap("", eventValue, StringDecoder.decode(""), "");
                    eventValue.put(AdErrorFormatter.fillEventMap(((DayRewardDialog) listener).isAutoClose() ? "" : "",
                            eventValue, key, ""), StringDecoder.decode(""));
                    StatisticsManager.getInstance(v.getContext()).reportMap(StringDecoder.decode(""), eventValue);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            // Earn-more and the banner take the same path and differ only in the item name passed
            // for the event.
            handleRecommendClick(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.banner) {
            handleRecommendClick(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                ((DayRewardDialog) listener).closeDialog();
            }
        }
        // Runs after every branch, including clicks on ids not matched above, so each click
        // reaches the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The protocol is submitted before the dialog closes and the host activity finishes; an empty
     * or missing protocol skips only the submit step, and a null listener skips everything,
     * including the event.
     */
    private void handleRecommendClick(Context context, String itemName) {
        if (listener != null) {
            if (excitationBean != null && !TextUtils.isEmpty(excitationBean.getRecommendProtocol())) {
                ((DayRewardDialog) listener).submitReward(excitationBean.getRecommendProtocol());
            }
            ((DayRewardDialog) listener).closeDialog();
            ((DayRewardDialog) listener).finishHostActivity();

            if (excitationBean != null) {
                // The map collects the module name, the auto-close entry, the clicked item name
                // and the recommended module name, then goes out under one event name.
                HashMap eventValue = new HashMap<>();
                eventValue.put(StringDecoder.decode(""), excitationBean.getModuleName());
                eventValue.put(AdErrorFormatter.fillEventMap("", eventValue, StringDecoder.decode(""), ""),
                        StringDecoder.decode(((DayRewardDialog) listener).isAutoClose() ? "" : ""));
                eventValue.put(StringDecoder.decode(""), itemName);
                eventValue.put(StringDecoder.decode(""),
                        excitationBean.getRecommendModuleName());
                StatisticsManager.getInstance(context).reportMap(StringDecoder.decode(""), eventValue);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
