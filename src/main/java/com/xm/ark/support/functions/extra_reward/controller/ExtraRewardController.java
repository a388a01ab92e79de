/*
 * Decides whether the end-of-play reward dialog may pop up automatically. For each module name it
 * keeps the time of the last automatic display in its own preferences file. Checking and recording
 * are separate calls, so the caller must record after showing, or the dialog keeps qualifying all
 * day.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

/**
 * 玩法结束后的额外奖励弹窗：模块还有可领奖励、且当天还没有自动弹过时才弹
 */
public class ExtraRewardController {

    private static final String SP_NAME = "scene_extra_reward";

    private static volatile ExtraRewardController instance;

    private final SharePrefenceUtils prefs;

    private ExtraRewardController(Context context) {
        prefs = new SharePrefenceUtils(context, SP_NAME);
    }

    /**
     * Only the application context is kept, so the singleton does not hold on to an activity.
     */
    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        if (bean == null || bean.getUsableAwardCount() <= 0) {
            return false;
        }
        String position = bean.getModuleName();
        // An empty module name has no stored time and so always passes; otherwise a time recorded
        // today blocks the dialog.
        return TextUtils.isEmpty(position) || !isToday(prefs.getLong(position));
    }

    public void recordLastAutoShowRewardDialogTime(String funPosition) {
        if (!TextUtils.isEmpty(funPosition)) {
            prefs.putLong(funPosition, System.currentTimeMillis());
        }
    }

    /**
     * Compares year and day of year in the default time zone, so 23:59 on one day and 00:01 on the
     * next count as different days; zero or negative means never recorded.
     */
    private static boolean isToday(long time) {
        if (time <= 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
