/*
 * Switches crash reporting on or off from a boolean in the default SharedPreferences, treating a
 * missing value as on. initialize reads the flag once. When the flag is set, it configures the
 * shared CrashHandler for notification-style reporting with a Bundle of icon and string resource
 * ids, starts it and reports an earlier crash. The instance stays registered as a preference
 * listener, so later changes to the flag re-run that setup or put back the default handler.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener{

    /** 用于日志打印的TAG */
    public static final String LOG_TAG = StringDecoder.decode("");

    /**
     * 通知栏图标标识
     */
    public static final String KEY_NOTIFICATION_ICON = StringDecoder.decode("");

    /**
     * 通知栏ticker文字标识
     */
    public static final String KEY_NOTIFICATION_TICKER_TEXT = StringDecoder.decode("");

    /**
     * 通知栏标题标识
     */
    public static final String KEY_NOTIFICATION_TITLE = StringDecoder.decode("");

    /**
     * 通知栏文字标识
     */
    public static final String KEY_NOTIFICATION_TEXT = StringDecoder.decode("");

    /**
     * 弹出框图标标识
     */
    public static final String KEY_DIALOG_ICON = StringDecoder.decode("");

    /**
     * 弹出框标题标识
     */
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");

    /**
     * 弹出框文字标识
     */
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");

    // 解码结果未被使用
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /** 是否开启崩溃后上报 */
    private static final String KEY_REPORT_ENABLED = StringDecoder.decode("");

    /** 上下文 */
    private Context appContext = null;

    /** 默认的preference */
    SharedPreferences preferences = null;

    /** preference只弱引用监听者，这里持有它 */
    private static CrashReportInitializer registeredInitializer = null;

    /**
     * Each call builds and registers a new listener and overwrites registeredInitializer with it.
     */
    public static void initialize(Context context){

        CrashReportInitializer initializer = new CrashReportInitializer();

        initializer.appContext = context;

        initializer.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        initializer.preferences.registerOnSharedPreferenceChangeListener(initializer);
        registeredInitializer = initializer;

        boolean hasReportOn = false;
        // A stored value that is not a boolean throws ClassCastException, which leaves the flag
        // false; only an absent key yields the default true.
        try {
            hasReportOn = initializer.preferences.getBoolean(KEY_REPORT_ENABLED, true);
        } catch (Exception ignored) {}

        if(hasReportOn){

            initializer.enableCrashReporting();
        } else {
            CrashLog.logDebug(LOG_TAG, StringDecoder.decode("") + initializer.appContext.getPackageName() + StringDecoder.decode(""));
        }

    }

    /**
     * 开启崩溃报告
     */
    private void enableCrashReporting() {
        CrashLog.logDebug(LOG_TAG,
                StringDecoder.decode("") + appContext.getPackageName()
                        + StringDecoder.decode(""));
        CrashHandler handler = CrashHandler.getInstance();
        getReportUri();
        // The mode and the Bundle are set before init, and reportPreviousCrash runs only after
        // init has been given the application context.
        handler.setReportingInteractionMode(ReportingInteractionMode.NOTIFICATION);

        // Values are resource ids, not text: Android system drawables for the icons and this
        // module's R.string entries for the messages.
        Bundle config = new Bundle();

        // 配置通知栏
        config.putInt(KEY_NOTIFICATION_ICON, android.R.drawable.stat_notify_error);
        config.putInt(KEY_NOTIFICATION_TICKER_TEXT, R.string.crash_notif_ticker_text);
        config.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        config.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);

        // 配置弹出框
        config.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        config.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        config.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);

        handler.setConfig(config);

        handler.init(appContext.getApplicationContext());
        handler.reportPreviousCrash();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Null or unrelated keys fail this equals check and are ignored.
        if (KEY_REPORT_ENABLED.equals(key)) {
            Boolean hasReportOn = false;

            try {
                // Reads through the stored preferences field, which is the object this listener
                // was registered on; the same false-on-wrong-type rule as in initialize applies.
                hasReportOn = preferences.getBoolean(KEY_REPORT_ENABLED, true);
            } catch (Exception ignored) {}

            if (hasReportOn) {
                // Runs the whole setup again, including init and reportPreviousCrash, each time
                // the flag is written as true.
                enableCrashReporting();
            } else {
                CrashHandler.getInstance().restoreDefaultHandler();
            }
        }
    }

    /**
     * 拼接上报地址并转为Uri对象返回
     */
    public Uri getReportUri() {

        // Concatenates three decoded parts in order and parses the joined string into a Uri.
        return Uri.parse(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
    }
}
