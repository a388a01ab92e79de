/*
 * Keeps a set of activity names recorded by StatisticsManager.reportActivityEvent and checks a
 * name against it, treating a null or empty name as not recorded; for a name that is not recorded
 * it formats the activity_show_invalid_activity string resource with that name.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于判断当前打点的Activity是否已记录
 */
class ActivityWhitelist {

    private static ActivityWhitelist instance;
    /**
     * Names added through addActivity; duplicates collapse into one entry and the set only grows.
     */
    private final Set<String> activities = new HashSet<>();

    private ActivityWhitelist(){
    }

    static ActivityWhitelist getInstance(){
        if(instance == null){
            instance = new ActivityWhitelist();
        }
        return instance;
    }

    void checkActivity(String activityName){
        Context appContext = BaseApplicationProxy.getContext();
        boolean isActivityValid;
        if (TextUtils.isEmpty(activityName)) {
            isActivityValid = false;
        } else {
            isActivityValid = activities.contains(activityName);
        }
        if (!isActivityValid) {
            appContext.getResources().getString(R.string.activity_show_invalid_activity, activityName);
        }
    }

    void addActivity(String activityName){
        activities.add(activityName);
    }

}
