/*
 * Installs itself as the process-wide default uncaught exception handler. On a crash it gathers
 * app, build, storage, memory and custom key-value data, plus the full stack trace, into one
 * shared Properties set. It then writes that set as key=value lines to a timestamped file in a
 * report directory under external storage. init must run first: handleException,
 * reportPreviousCrash and showCrashNotification all read appContext, and uncaughtException relies
 * on the previous handler that init saves. reportPreviousCrash later lists the saved report files
 * and, depending on the reporting mode, either starts a CrashSenderThread on the last listed file
 * or posts a notification that opens CrashReportDialog with that file name.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.AdErrorFormatter;

/**
 * CrashHandler收集并报告未处理异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Lazily created by getInstance; showCrashNotification is reached through this same instance.
     */
    private static CrashHandler instance;
    /**
     * Log tag passed to every CrashLog call in this class.
     */
    private static final String TAG = StringDecoder.decode("");
    /**
     * Property keys under which handleException stores each collected value; the stack trace key
     * is read back and rewritten by writeReportFile.
     */
    private static final String KEY_VERSION_NAME = StringDecoder.decode("");
    private static final String KEY_VERSION_CODE = StringDecoder.decode("");
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
    private static final String KEY_FILES_PATH = StringDecoder.decode("");
    private static final String KEY_MODEL = StringDecoder.decode("");
    private static final String KEY_ANDROID_VERSION = StringDecoder.decode("");
    private static final String KEY_BOARD = StringDecoder.decode("");
    private static final String KEY_BRAND = StringDecoder.decode("");
    private static final String KEY_DEVICE = StringDecoder.decode("");
    private static final String KEY_DISPLAY = StringDecoder.decode("");
    private static final String KEY_FINGERPRINT = StringDecoder.decode("");
    private static final String KEY_HOST = StringDecoder.decode("");
    private static final String KEY_ID = StringDecoder.decode("");
    private static final String KEY_PHONE_MODEL = StringDecoder.decode("");
    private static final String KEY_PRODUCT = StringDecoder.decode("");
    private static final String KEY_TAGS = StringDecoder.decode("");
    private static final String KEY_BUILD_TIME = StringDecoder.decode("");
    private static final String KEY_BUILD_TYPE = StringDecoder.decode("");
    private static final String KEY_USER = StringDecoder.decode("");
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode("");
    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode("");
    private static final String KEY_CUSTOM_DATA = StringDecoder.decode("");
    private static final String KEY_STACK_TRACE = StringDecoder.decode("");

    /**
     * Substrings searched for in the stack trace by writeReportFile: the first two together set
     * hasFirstMarker, the third alone sets hasSecondMarker.
     */
    private static final String MARKER_FIRST = StringDecoder.decode("");
    private static final String MARKER_SECOND = StringDecoder.decode("");
    private static final String MARKER_THIRD = StringDecoder.decode("");

    private static final String KEY_MEMORY_INFO = StringDecoder.decode("");
    private static final String KEY_DENSITY = StringDecoder.decode("");
    private static final String KEY_MAX_MEMORY = StringDecoder.decode("");
    /**
     * writeReportFile reads this key; when it has a value, FILE_PREFIX is added to the report file
     * name.
     */
    static final String KEY_SESSION_ID = StringDecoder.decode("");
    /**
     * reportPreviousCrash also checks each pending file for this prefix to decide between sending
     * directly and notifying.
     */
    static final String FILE_PREFIX = StringDecoder.decode("");
    /**
     * Ends every report file name built by writeReportFile.
     */
    static final String FILE_SUFFIX = StringDecoder.decode("");
    /**
     * Intent extra key that carries the report file name to CrashReportDialog.
     */
    static final String EXTRA_REPORT_FILE = StringDecoder.decode("");

    // 如果运行的APP异常退出，收集信息
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set only by init; until then reportPreviousCrash finds no files, and handleException fails
     * inside its try block and logs the failure.
     */
    Context appContext;
    /**
     * Kept across reports, so a key that is not rewritten on a later crash keeps its earlier
     * value.
     */
    private Properties reportProperties = new Properties();
    /**
     * Turned into one KEY_CUSTOM_DATA text block on every handleException call.
     */
    Map<String, String> customParams = new HashMap<>();
    /**
     * SILENT by default, which makes uncaughtException hand the crash to the saved default handler
     * instead of killing the process itself.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    /**
     * Holds resource ids for the toast and notification texts and the icon; Bundle.getInt returns
     * 0 for a missing key.
     */
    Bundle config = new Bundle();
    /**
     * Cached after the first getReportDirectory call, so the directory is resolved and created
     * once.
     */
    private String reportDirPath = null;

    /**
     * Set by writeReportFile from the stack trace and cleared by handleException before each
     * write.
     */
    private boolean hasFirstMarker = false;
    private boolean hasSecondMarker = false;

    /**
     * Gets the CrashHandler singleton instance that can be used to manually report handled
     * exceptions, be it already caught exceptions, or handled exceptions that have the potential to
     * leave the app in a dangerous state and that should thus be reported.
     *
     * @return CrashHandler Singleton instance.
     */
    public static synchronized CrashHandler getInstance() {
        // The method is synchronized, so callers racing on first use still get a single instance.
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    /**
     * Manually send throwable (handled exception) without dying
     *
     * @param throwable handled exception
     */
    public void handleException(Throwable throwable) {

        // The mode is read once so the whole report, including the final branch choice, uses one
        // value even if setReportingInteractionMode runs meanwhile.
        ReportingInteractionMode reportingInteractionMode = this.reportingMode;

        // A null throwable is replaced so getMessage and printStackTrace below always have an
        // object.
        if (throwable == null) {
            throwable = new Exception(StringDecoder.decode(""));
        }

        // The toast thread is started before data collection, so the message can show while the
        // report is built.
        if (reportingInteractionMode == ReportingInteractionMode.TOAST) {
            new ToastThread(this).start();
        }

        Context conTmp = appContext;

        PackageInfo packageInfo = null;
        // Any failure here, such as a null appContext, logs once and skips the remaining device
        // fields, but custom data and the stack trace are still recorded and written.
        try {
            PackageManager pm = conTmp.getPackageManager();
            packageInfo = pm.getPackageInfo(conTmp.getPackageName(), 0);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                if (versionName == null) {
                    versionName = StringDecoder.decode("");
                }
                reportProperties.put(KEY_VERSION_NAME, versionName);
                // Numbers are stored as strings because storeProperties casts every value to
                // String and would throw on anything else.
                reportProperties.put(KEY_VERSION_CODE, "" + packageInfo.versionCode);
            } else {
                reportProperties.put(KEY_PACKAGE_NAME, StringDecoder.decode(""));
            }
            // Runs in both branches, so this key always ends up holding getPackageName().
            reportProperties.put(KEY_PACKAGE_NAME, conTmp.getPackageName());
            reportProperties.put(KEY_MODEL, Build.MODEL);
            reportProperties.put(KEY_ANDROID_VERSION, Build.VERSION.RELEASE);
            reportProperties.put(KEY_BOARD, Build.BOARD);
            reportProperties.put(KEY_BRAND, Build.BRAND);
            reportProperties.put(KEY_DEVICE, Build.DEVICE);
            reportProperties.put(KEY_DISPLAY, Build.DISPLAY);
            reportProperties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            reportProperties.put(KEY_HOST, Build.HOST);
            reportProperties.put(KEY_ID, Build.ID);
            reportProperties.put(KEY_PHONE_MODEL, Build.MODEL);
            // 记录主工程的version 及build信息
            int versionCode = AppUtils.getAppVersionCode();
            // Joins Build.PRODUCT, two decoded separators and the host app version code from
            // AppUtils into one value.
            reportProperties.put(KEY_PRODUCT, Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + versionCode);
            reportProperties.put(KEY_TAGS, Build.TAGS);
            reportProperties.put(KEY_BUILD_TIME, "" + Build.TIME);
            reportProperties.put(KEY_BUILD_TYPE, Build.TYPE);
            reportProperties.put(KEY_USER, Build.USER);
            // 数据分区的总空间与可用空间
            StatFs totalStatFs = new StatFs(Environment.getDataDirectory().getPath());
            // Cast to long before multiplying, since both factors are ints: 4096 bytes times
            // 16,000,000 blocks is 65,536,000,000, far beyond int range.
            long totalSize = (long) totalStatFs.getBlockSize() * totalStatFs.getBlockCount();
            reportProperties.put(KEY_TOTAL_STORAGE, "" + totalSize);
            StatFs availableStatFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = availableStatFs.getBlockSize();
            // blockSize is already a long, so this product is computed in long arithmetic.
            long availableSize = availableStatFs.getAvailableBlocks() * blockSize;
            reportProperties.put(KEY_AVAILABLE_STORAGE, "" + availableSize);
            reportProperties.put(KEY_FILES_PATH, conTmp.getFilesDir().getAbsolutePath());

            MemoryUtil memoryUtil = new MemoryUtil(appContext);
            String memoryInfo = memoryUtil.describe();

            if (memoryInfo != null) {
                reportProperties.put(KEY_MEMORY_INFO, memoryInfo);
            } else {
                reportProperties.put(KEY_MEMORY_INFO, StringDecoder.decode(""));
            }
            reportProperties.put(KEY_DENSITY, String.valueOf(conTmp.getResources().getDisplayMetrics().density));
            // Max heap in megabytes plus a decoded suffix: 536,870,912 bytes divided by 1024 twice
            // gives 512.
            reportProperties.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(""));

        } catch (Exception e) {

            CrashLog.logException(TAG, StringDecoder.decode(""), e);
        }
        String customParameter = "";
        // HashMap iteration order is unspecified, so the custom lines may appear in any order.
        for (Map.Entry<String, String> currentEntry : customParams.entrySet()) {
            String key = currentEntry.getKey();
            String value = currentEntry.getValue();
            // Each pass rebuilds the text from the previous text, the key and a decoded separator,
            // then joins it with the value and a newline.
            customParameter = AdErrorFormatter.join(AdErrorFormatter.toBuilder(customParameter).append(key).append(StringDecoder.decode("")), value, "\n");
        }
        reportProperties.put(KEY_CUSTOM_DATA, customParameter);

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // The message goes in front of the trace; a null message is written as the text "null" by
        // Writer.append.
        printWriter.append(throwable.getMessage());

        throwable.printStackTrace(printWriter);
        String stacktrace = Log.getStackTraceString(throwable);
        Throwable cause = throwable.getCause();
        // Walks the cause chain until getCause returns null, printing each cause's trace after the
        // main one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        reportProperties.put(KEY_STACK_TRACE, result.toString());
        // Closing after toString is fine, because the report text has already been captured.
        printWriter.close();

        // Cleared so a marker match from an earlier report cannot affect this one.
        hasFirstMarker = false;
        hasSecondMarker = false;
        // The returned path is null when writing failed; it is only logged here.
        String reportFile = writeReportFile();

        CrashLog.logWarn(TAG, reportFile, this);

        // Marker flags are tested before the mode, so a marker match takes precedence over the
        // mode branches.
        if (hasFirstMarker || hasSecondMarker) {

        } else if (reportingInteractionMode == ReportingInteractionMode.SILENT || reportingInteractionMode == ReportingInteractionMode.TOAST) {

        } else if (reportingInteractionMode == ReportingInteractionMode.NOTIFICATION) {

        }
    }

    /**
     * 保存配置信息到输出流
     */
    public synchronized void storeProperties(OutputStream out, Properties props) throws IOException {
        // A null set writes nothing, not even the header line.
        if (props == null) {
            return;
        }
        String lineSeparator = System.lineSeparator();
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        StringBuilder sb = new StringBuilder(200);
        // Wraps the caller's stream in UTF-8 and only flushes it, so closing the stream stays with
        // the caller, as writeReportFile does.
        OutputStreamWriter osw = new OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8);
        // The header is a decoded prefix followed by the current Date.toString().
        osw.write(StringDecoder.decode(""));
        osw.write(new Date().toString());//当前时间
        osw.write(lineSeparator);

        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            // Unlike Properties.store, nothing is escaped, so a value containing newlines such as
            // the stack trace spans many file lines.
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            sb.append(key);
            sb.append('=');
            sb.append(val);
            sb.append(lineSeparator);
            osw.write(sb.toString());
            // The builder is reused for each entry, so it is cleared after each write.
            sb.setLength(0);
        }
        // Flushes the writer's buffered bytes into the stream before the caller closes it.
        osw.flush();
    }

    /**
     * 发送App报告
     */
    public void reportPreviousCrash() {
        // Looking for files in the report directory, where writeReportFile puts them
        String[] list = null;
        // Before init the context is null, the list stays null and nothing is sent.
        Context con = appContext;
        if (con != null) {
            File filesDirectory = new File(getReportDirectory());
            if (filesDirectory != null) {
                list = filesDirectory.list(new SuffixFilenameFilter(this));
            }
        }

        // if there is any reports to send
        if (list != null && list.length > 0) {
            // Stays true only if every listed file starts with FILE_PREFIX; the loop stops at the
            // first file that does not.
            boolean onlyUserHasReported = true;
            for (String crashFile : list) {
                if (!crashFile.startsWith(FILE_PREFIX)) {
                    onlyUserHasReported = false;
                    break;
                }
            }

            // NOTIFICATION mode sends directly only when all pending reports carry the prefix;
            // otherwise it falls through to showing a notification.
            if (reportingMode == ReportingInteractionMode.SILENT
                    || reportingMode == ReportingInteractionMode.TOAST
                    || (reportingMode == ReportingInteractionMode.NOTIFICATION && onlyUserHasReported)) {

                if (reportingMode == ReportingInteractionMode.TOAST) {
                    // The toast text is the string resource whose id is stored in config.
                    Toast.makeText(appContext, config.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG)
                            .show();
                }
                CrashSenderThread senderThread = new CrashSenderThread();
                // Only the last name in the array is sent per call; File.list gives no ordering
                // guarantee, so that is not necessarily the newest report.
                senderThread.setFilePath(new File(getReportDirectory(), list[list.length - 1]).getPath());
                senderThread.start();

            } else if (reportingMode == ReportingInteractionMode.NOTIFICATION) {
                // Goes through the singleton, so the notification uses that instance's context and
                // config.
                CrashHandler.getInstance().showCrashNotification(list[list.length - 1]);
            }
        }

    }

    /**
     * @param reportingInteractionMode Declare desired reporting interaction mode
     */
    public void setReportingInteractionMode(ReportingInteractionMode reportingInteractionMode) {
        // Read by handleException, reportPreviousCrash and uncaughtException.
        this.reportingMode = reportingInteractionMode;
    }

    private void showCrashNotification(String reportFile) {

        final NotificationManager notificationManager = (NotificationManager) appContext
                .getSystemService(StringDecoder.decode(""));
        // Uses the icon id from config when its key is present, otherwise the platform error icon.
        final int notificationIcon = config.containsKey(StringDecoder.decode("")) ? this.config
                .getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;

        // If an id is missing, getInt returns 0 and getText throws Resources.NotFoundException.
        final CharSequence notificationTickerText = appContext.getText(config
                .getInt(StringDecoder.decode("")));
        final long notificationTimestamp = System.currentTimeMillis();
        final CharSequence notificationTitle = appContext.getText(config
                .getInt(StringDecoder.decode("")));
        final CharSequence notificationMessage = appContext.getText(config
                .getInt(StringDecoder.decode("")));
        // Cancels any earlier notification with the same fixed id 1008 before posting, so at most
        // one crash notification is shown.
        notificationManager.cancel(1008);

        // Tapping the notification opens CrashReportDialog with the report file name as an extra.
        final Intent crashReportDialogIntent = new Intent(appContext, CrashReportDialog.class);

        crashReportDialogIntent.putExtra(EXTRA_REPORT_FILE, reportFile);
        CrashLog.logWarn(TAG, reportFile, this);
        // Creates the PendingIntent
        final Context context = appContext;
        int requestCode = 0;
        // The tracking helper hooks are called before and after PendingIntent creation with the
        // same arguments.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, crashReportDialogIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT with the fixed request code 0 replaces the extras of an existing
        // matching PendingIntent, so the dialog receives the latest file name.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, crashReportDialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, requestCode, crashReportDialogIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Creates an Android Notification Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        // Sets the notification icon
        builder.setSmallIcon(notificationIcon);
        // Sets the notification title
        builder.setContentTitle(notificationTitle);
        // Sets the notification message
        builder.setContentText(notificationMessage);
        // Sets the notification content Intent (what happens when the user
        // touches the notification)
        builder.setContentIntent(contentIntent);
        // Sets the notification time
        builder.setWhen(notificationTimestamp);
        // Sets the notification ticker text
        builder.setTicker(notificationTickerText);
        Notification notification = builder.build();
        // Sends the notification
        notificationManager.notify(1008, notification);
        // Reports the posted notification to the tracking helper with the same id and object.
        PushAutoTrackHelper.onNotify(notificationManager, 1008, notification);
    }

    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为系统默认的
     * Thread.defaultUncaughtExceptionHandler
     *
     * @param context
     */
    public void init(Context context) {
        // The current default is read before replacing it, so it can be restored and called later.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.appContext = context;
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Restoring first means a crash raised while handling this one goes to the original
        // handler; any exception here is swallowed so the shutdown below still runs.
        try {
            // 取消注册默认的异常处理器
            this.restoreDefaultHandler();
            this.handleException(ex);
        } catch (Exception e) {
            // Error inside CrashHandler itself
        }

        if (reportingMode == ReportingInteractionMode.TOAST) {
            try {
                // Blocks the crashing thread for 4000 ms so the toast is visible before the
                // process ends.
                Thread.sleep(4000); // Let the Toast display before app
                // will get shutdown
            } catch (InterruptedException e) {
                CrashLog.logException(TAG, StringDecoder.decode(""), e);
            }
        }

        if (reportingMode == ReportingInteractionMode.SILENT) {
            // SILENT hands the thread and throwable to the saved handler, which decides how the
            // process ends.
            defaultHandler.uncaughtException(thread, ex);

        } else {
            // Every other mode logs the app label and message, then the finally block kills the
            // process whether or not the label lookup succeeded.
            CharSequence appName = StringDecoder.decode("");
            try {
                appName = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0)
                        .loadLabel(appContext.getPackageManager());
                CrashLog.logException(TAG, appName + StringDecoder.decode("") + ex.getMessage(), ex);
            } catch (PackageManager.NameNotFoundException e) {

                CrashLog.logException(TAG, StringDecoder.decode(""), e);
            } finally {
                CrashLog.logWarn(TAG, StringDecoder.decode("") + Process.myPid(), this);
                Process.killProcess(Process.myPid());
                // Exits with status 10 after the kill request.
                System.exit(10);
            }
        }
    }

    /**
     * 获取错误报告文件路径
     *
     * @return
     */
    private String getReportDirectory() {
        if (reportDirPath == null) {
            StringBuilder sb = new StringBuilder();

            // The path is the external storage root followed by three decoded segments; the
            // directory is created if missing.
            sb.append(Environment.getExternalStorageDirectory()).
                    append(StringDecoder.decode(""));
            reportDirPath = sb.toString();

            reportDirPath += StringDecoder.decode("");
            reportDirPath += StringDecoder.decode("");
            File dir = new File(reportDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return reportDirPath;
    }

    /**
     * 写info到文件
     *
     * @return
     */
    private String writeReportFile() {
        // Stays null, and null is returned, if anything below throws.
        String reportPathFile = null;
        try {
            CrashLog.logDebug(TAG, StringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();
            String sessionId = reportProperties.getProperty(KEY_SESSION_ID);
            String reportDir = getReportDirectory();
            StringBuilder sb = new StringBuilder();
            sb.append(reportDir);
            // The session prefix is what reportPreviousCrash later looks for when deciding how to
            // deliver reports.
            if (sessionId != null) {
                sb.append(FILE_PREFIX);
            }
            // The millisecond timestamp makes names distinct; the stream opens in append mode, so
            // a second report in the same millisecond is added to the same file.
            sb.append(StringDecoder.decode("")).append(timestamp).append(FILE_SUFFIX);
            reportPathFile = sb.toString();

            File reportFile = new File(reportPathFile);

            FileOutputStream trace = new FileOutputStream(reportFile, true);

            CrashLog.logWarn(TAG, reportPathFile, this);

            // handleException stores the trace before calling this, so the property is present
            // here.
            String stackTrace = this.reportProperties.getProperty(KEY_STACK_TRACE);
            // The third marker is checked only when the first pair fails, so at most one flag is
            // set per report.
            if (stackTrace.contains(MARKER_FIRST) && stackTrace.contains(MARKER_SECOND)) {
                hasFirstMarker = true;
            } else if (stackTrace.contains(MARKER_THIRD)) {
                hasSecondMarker = true;
            }
            // replaceAll treats the decoded pattern as a regular expression; the result is stored
            // back so the file holds the rewritten trace.
            stackTrace = stackTrace.replaceAll(StringDecoder.decode(""), "\n");
            reportProperties.setProperty(KEY_STACK_TRACE, stackTrace);

            // storeProperties only flushes, so the stream is closed here.
            storeProperties(trace, this.reportProperties);

            trace.flush();
            trace.close();
        } catch (Exception e) {
            // Nothing much we can do here. Writing to a file on the sdcard
            // failed.
            CrashLog.logException(TAG, StringDecoder.decode(""), e);
            return null;
        }

        return reportPathFile;
    }

    /**
     * 读取崩溃文件
     */
    final class CrashSenderThread extends Thread {

        /**
         * Must be set through setFilePath before start, because run passes it straight to
         * uploadCrashFile.
         */
        private String filePath = null;

        void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {
            try {

                // Passes the enclosing handler and its context along with the file path.
                uploadCrashFile(CrashHandler.this, appContext, filePath);

            } catch (Exception e) {

                // Any failure is logged with an empty message and the thread ends.
                CrashLog.logError(StringDecoder.decode(""), "", this);
            }
        }
    }

    /**
     * Reads the report file line by line when the path is not a directory, takes the last segment
     * of the path, then starts CrashToastThread.
     */
    static void uploadCrashFile(CrashHandler handler, Context context, String filePath) {

        File file = new File(filePath);
        if (!file.isDirectory()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line;
                String crashData = "";
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so each line gets a newline added back.
                    crashData += line + "\n";
                }
            } catch (Exception e) {

                StringDecoder.decode("");
                e.getMessage();
            } finally {
                try {
                    if (in != null) {
                        // The stream is closed in finally whether reading succeeded or failed.
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // split treats the decoded separator as a regular expression; the last piece is taken as
        // the file name.
        String[] result = filePath.split(StringDecoder.decode(""));
        if (result != null && result.length > 0) {
            String fileName = result[result.length - 1];
        }

        // Runs whether or not reading succeeded, and also for directory paths.
        new CrashToastThread(handler).start();

    }

    /**
     * 重置CrashHandler到默认
     */
    public void restoreDefaultHandler() {
        // Only restores when init saved a previous handler; otherwise the current default stays in
        // place.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * 设置配置信息
     *
     * @param config
     */
    public void setConfig(Bundle config) {
        // Replaces the whole bundle; the toast and notification read their resource ids from it.
        this.config = config;
    }


}
