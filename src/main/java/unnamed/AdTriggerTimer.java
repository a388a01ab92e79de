/*
 * Tracks how long the app stays in foreground after a target Activity first appears, and how many
 * times that Activity has been exited each day. startTimer creates a TaskScheduler the first time
 * the target Activity shows and starts timing. ResetTask, run by that scheduler or forced by
 * onActivityShown, computes the elapsed time, saves the daily count to shared preferences and
 * hands both to DurationReportTask on a background thread. It then posts resetRunnable to the UI
 * thread, which either restarts timing from now or, when pendingReset is set, stops it until
 * startTimer runs again. recordExit increments and saves the daily count.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.DurationReportTask;

import java.util.Calendar;

public class AdTriggerTimer {
    public static final String TAG = StringDecoder.decode("");

    /**
     * 需要做计时统计的类名
     */
    private final String targetActivity;

    /**
     * Stays null until the target Activity is first seen; until then onActivityShown does nothing.
     */
    private TaskScheduler timer;

    /**
     * Posted to the UI thread after each report so that timing fields are reset there.
     */
    private final Runnable resetRunnable;

    /**
     * Zero means not timing; getElapsedMillis then returns 0.
     */
    private long startTimeMillis;

    private long elapsedMillis;

    /**
     * Set by onActivityShown before it forces a report, so the following reset stops timing
     * instead of restarting it.
     */
    private boolean pendingReset;

    /**
     * Exits of the target Activity on dayOfYear, loaded from and saved to shared preferences.
     */
    private int dailyCount;

    private int dayOfYear;

    public static final String[] blockedActivities;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // With this array empty, isBlockedActivity returns false for every name.
        blockedActivities = new String[0];
    }

    private SharePrefenceUtils prefs;

    public AdTriggerTimer(String targetActivity){
        this.targetActivity = targetActivity;
        resetRunnable = () -> {
            StringDecoder.decode("");
            resetTiming();
        };
        startTimeMillis = 0;
        elapsedMillis = 0;
        pendingReset = false;

        // The day change found below only updates the in-memory values; shared preferences are
        // rewritten on the next save.
        prefs = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        dayOfYear = prefs.getInt(StringDecoder.decode(""));

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != currentDay) {
            dailyCount = 0;
            dayOfYear = currentDay;
        }
    }

    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(targetActivity);
    }

    /**
     * Substring match, so a blocked entry matches any simple class name that contains it.
     */
    private boolean isBlockedActivity(String activityName) {
        for (String blockedActivity : blockedActivities) {
            if (activityName.contains(blockedActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a new day the count becomes 1 even when increment is false; for example count 5 on day
     * 100, called on day 101 from reportElapsed, gives count 1 and day 101.
     */
    private void updateDailyCount(boolean increment) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = currentDay;
        }
    }

    private void saveDailyCount() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    private int getElapsedSeconds() {
        return (int) (elapsedMillis / 1000);
    }

    private long getElapsedMillis() {
        return startTimeMillis == 0 ? 0 : System.currentTimeMillis() - startTimeMillis;
    }

    private boolean hasTimer() {
        return this.timer != null;
    }

    /**
     * Either branch zeroes elapsedMillis; only a pending reset clears startTimeMillis, so
     * startTimer must run again to resume timing.
     */
    private void resetTiming() {
        if (pendingReset) {
            pendingReset = false;
            startTimeMillis = 0;
        } else {
            this.startTimeMillis = System.currentTimeMillis();
        }

        this.elapsedMillis = 0;
    }

    /**
     * Static so that ResetTask can pass the outer instance; it refreshes elapsed time and the
     * daily count before the upload task copies them.
     */
    static void reportElapsed(AdTriggerTimer timer) {
        timer.elapsedMillis = timer.getElapsedMillis();

        timer.updateDailyCount(false);
        timer.saveDailyCount();

        CommonCachedExecutors.runInThread(new DurationReportTask(timer.elapsedMillis, timer.dailyCount));
    }

    /**
     * @param currentActivity 当前界面类对象
     * @param position        为 0 时检查当前界面并触发计时任务
     */
    public void onActivityShown(Activity currentActivity, int position) {
        if (!hasTimer()) {
            return;
        }

        // Refreshed on every call, including positions other than 0 where nothing else changes.
        elapsedMillis = getElapsedMillis();

        if (position == 0) {
            if (isBlockedActivity(currentActivity.getClass().getSimpleName())) {
                StringDecoder.decode("");
                currentActivity.getClass().getSimpleName();
                return;
            }

            StringDecoder.decode("");

            // Must be set before runTaskNow, so that the reset queued by that run sees it.
            pendingReset = true;
            timer.runTaskNow();
        }

        StringDecoder.decode("");
        getElapsedSeconds();
        StringDecoder.decode("");
    }

    /**
     * 目标界面首次出现时创建计时器，并开始计时
     *
     * @param activity      当前界面类对象
     */
    public void startTimer(Activity activity) {
        // Only the first call that sees the target Activity creates the scheduler; other
        // activities seen before it are ignored.
        if (this.timer == null && isTargetActivity(activity)) {
            // 创建计时器
            timer = new TaskScheduler();
            // ResetTask is given 60000 and 180000 ms, one and three minutes.
            timer.schedule(new ResetTask(), 60000L, 180000L);
            StringDecoder.decode("");
        }

        if (hasTimer()) {
            StringDecoder.decode("");

            // Already timing: only the elapsed value is refreshed, and the start time is kept.
            if (startTimeMillis != 0) {
                elapsedMillis = getElapsedMillis();
                StringDecoder.decode("");
                getElapsedSeconds();
                StringDecoder.decode("");
            } else if (!isBlockedActivity(activity.getClass().getSimpleName())) {
                // Starts timing for any Activity that is not blocked once the scheduler exists,
                // not only for the target one.
                startTimeMillis = System.currentTimeMillis();
                if (this.timer != null) {
                    this.timer.sendStartMessage();
                }

                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }
    }

    /**
     * 目标界面退出时累加并保存当天次数
     * @param activity      当前界面类对象
     */
    public void recordExit(Activity activity) {
        // Other activities do not count towards the daily total.
        if (!isTargetActivity(activity)) {
            return;
        }

        updateDailyCount(true);
        saveDailyCount();
    }

    /**
     * 定时任务
     */
    private class ResetTask implements Runnable {
        @Override
        public void run() {
            reportElapsed(AdTriggerTimer.this);
            // Reporting runs on this task's own thread, while the reset is posted to the UI
            // thread.
            ThreadUtils.runInUIThread(resetRunnable);
        }
    }
}
