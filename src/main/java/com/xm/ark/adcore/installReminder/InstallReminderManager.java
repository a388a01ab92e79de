/*
 * Schedules delayed checks of APK files reported by ad callbacks. When an APK's app is not yet
 * installed, it opens the system installer and records the package as waiting. scan picks one of
 * three Runnable tasks by the ad source tag and posts it to the global worker thread after a
 * 45-second delay. Each task parses the APK with PackageManager, reports state changes through
 * doStatistics and stores pending entries in waitInstallApp. handelAppInstall closes the loop by
 * reporting and dropping the entry when the package install is seen. The two static concurrent
 * maps are shared by all tasks and threads.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallReminderManager {

    /**
     * 正在扫描下载目录下的apk对象，在该阶段会判断包名是否被安装，若已安装，则会进行status统计
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();
    /**
     * Keyed by package name; an entry is removed only by handelAppInstall, and a later put for the
     * same package replaces the earlier data.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();


    /**
     * A task opens the installer only while the flag for its source is true; all three start
     * false.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;

    /**
     * Delays in milliseconds between scan and the task run: 45 * 1000 = 45,000 ms, i.e. 45
     * seconds.
     */
    private long gdtPromptingTime = 45 * 1000;
    private long csjPromptingTime = 45 * 1000;
    private long commonPromptingTime = 45 * 1000;

    /**
     * volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object.
     */
    private static volatile InstallReminderManager installReminderManager = null;

    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from creating two instances.
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }

        return installReminderManager;
    }

    private void doStatistics(InstallAppData installApp) {
        // Sends install state, ad type, placement, resource id and source as one event, so callers
        // must set the install state on the data before each call.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), installApp.getInstallState());
        params.put(StringDecoder.decode(""), installApp.getAdType());
        params.put(StringDecoder.decode(""), installApp.getAdPlacement());
        params.put(StringDecoder.decode(""), installApp.getAdResourceId());
        params.put(StringDecoder.decode(""), installApp.getAdSource());
        StatisticsManager.getInstance(AdSdkBootstrap.getApplication())
                .reportMap(StringDecoder.decode(""), params);
    }

    /**
     * 处理应用安装，移除待安装列表，且上报安装事件
     */
    public void handelAppInstall(String packageName) {
        // Packages that were never recorded are ignored; the report is sent before removal and
        // carries whatever install state a task last set.
        if (waitInstallApp.containsKey(packageName)) {
            doStatistics(waitInstallApp.get(packageName));
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * 加入待安装列表
     *
     * @param installApp data 目标对象
     */
    public void recordWaitInstallApp(String filePath, InstallAppData installApp) {
        // Nothing is stored when the path is empty or the data is null; the path itself is not
        // kept, and the package name from the data is the key.
        boolean tag = TextUtils.isEmpty(filePath) || (installApp == null);
        if (!tag) {
            waitInstallApp.put(installApp.getPackageName(), installApp);
        }
    }

    /**
     * 未知来源安装扫描功能
     */
    public void scan(InstallAppData appData) {
        if (appData == null) {
            return;
        }

        // Three exclusive branches keyed on the ad source; a source matching none of them does
        // nothing.
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // This branch has no duplicate guard, so each call schedules its own folder scan.
            ThreadUtils.runInGlobalWorkThreadDelay(new ExternalDirInstallTask(appData), gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // The key is put before posting, so a second scan of the same path within the delay is
            // dropped.
            if (!TextUtils.isEmpty(appData.getFilePath()) && !scanningApps.containsKey(appData.getFilePath())) { //防止重复扫描
                scanningApps.put(appData.getFilePath(), appData);
                ThreadUtils.runInGlobalWorkThreadDelay(new FilePathInstallTask(appData), csjPromptingTime);
                StringDecoder.decode("");
                appData.toString();
            }
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // Only a package already waiting, not queued and with a file path gets a task, and it
            // works on the stored entry updated with the new path; otherwise the incoming data
            // replaces the waiting entry with a new install state, so a later scan with a path can
            // schedule the task.
            if (waitInstallApp.containsKey(appData.getPackageName()) && !scanningApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) { //防止重复扫描
                InstallAppData info = waitInstallApp.get(appData.getPackageName());
                info.setFilePath(appData.getFilePath());
                scanningApps.put(appData.getPackageName(), info);

                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(info), commonPromptingTime);
            } else {
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }
    }

    /**
     * Scans a fixed folder chosen by source rather than a known file path, and installs the newest
     * APK there whose package is not installed.
     */
    private class ExternalDirInstallTask implements Runnable {

        private InstallAppData appData;

        public ExternalDirInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            File codeCache = null;
            // Only two sources map to a folder; for any other, codeCache stays null and the task
            // ends.
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                codeCache = AdSdkBootstrap.getApplication().
                        getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                codeCache = new File(AdSdkBootstrap.getApplication()
                        .getExternalCacheDir(), StringDecoder.decode(""));
            }

            if (codeCache != null && codeCache.exists()) {
                File newestApk = findNewestApk(codeCache.getAbsolutePath());
                if (newestApk == null || !newestApk.exists()) {
                    return;
                } else {
                    StringDecoder.decode("");
                    newestApk.getName();
                    // The flags are checked after the folder scan, so installed APKs met during
                    // the scan are still reported even when prompting is off.
                    if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                        return;
                    }

                    if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                        return;
                    }
                    // The first state is reported at once; the second stays on the data for the
                    // report that handelAppInstall sends when the package installs.
                    AppUtils.installApp(newestApk);
                    PackageInfo pkgInfo = AdSdkBootstrap.getApplication().getPackageManager().getPackageArchiveInfo(newestApk.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES);
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    waitInstallApp.put(pkgInfo.packageName, appData);
                }
            }
        }

        /**
         * 按修改时间从新到旧查找目录中第一个未安装的apk，已安装的apk会上报统计
         */
        private File findNewestApk(String dirName) {
            try {
                File dir = new File(dirName);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length < 1) {
                        return null;
                    }
                    List<File> list = new ArrayList<>(files.length);
                    Collections.addAll(list, files);
                    Collections.sort(list, new Comparator<File>() {
                        @Override
                        public int compare(File file1, File file2) {
                            // Orders newest first by taking the sign rather than casting the long
                            // difference to int: times 2000 and 1000 give diff 1000, which returns
                            // -1 and puts the 2000 file first.
                            long diff = file1.lastModified() - file2.lastModified();
                            return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
                        }
                    });

                    for (int i = 0; i < list.size(); i++) {
                        File file = list.get(i);
                        // Names are filtered by a decoded substring before parsing; files the
                        // package manager cannot parse give null info and are skipped.
                        boolean tag = file.exists() && file.getName().contains(StringDecoder.decode(""));
                        if (tag) {
                            PackageInfo archiveInfo = AdSdkBootstrap.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(),
                                    PackageManager.GET_ACTIVITIES);
                            if (archiveInfo != null && !AppUtils.isAppInstalled(archiveInfo.packageName)) {
                                return file;
                            } else if (archiveInfo != null) {
                                appData.setInstallState(StringDecoder.decode(""));
                                doStatistics(appData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during the scan is printed and treated as no APK found.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 按apk的filePath扫描，更加精准
     */
    private class FilePathInstallTask implements Runnable {

        private InstallAppData appData;

        public FilePathInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {

            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File codeCache = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // The path is released as soon as the task starts, so a new scan of the same
                    // path may schedule again during this run.
                    scanningApps.remove(appData.getFilePath()); //当前分析路径
                }
                boolean tag = codeCache.exists() && codeCache.getName().contains(StringDecoder.decode(""));
                if (tag) {
                    PackageInfo pkgInfo = AdSdkBootstrap.getApplication().getPackageManager().getPackageArchiveInfo(codeCache.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES);

                    if (pkgInfo != null && AppUtils.isAppInstalled(pkgInfo.packageName)) {
                        // Already installed: two states are reported in a row and nothing is
                        // stored as waiting.
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                    } else {
                        // Only this one source tag is checked against csjReminderUsable here.
                        if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                            return;
                        }
                        AppUtils.installApp(codeCache);
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecoder.decode(""));
                        // If the archive could not be parsed, the installer is still opened but
                        // nothing is stored for handelAppInstall.
                        if (pkgInfo != null) {
                            waitInstallApp.put(pkgInfo.packageName, appData);
                        }
                    }
                }
            }

        }
    }

    /**
     * 按包名记录的待安装应用扫描
     */
    private class PackageInstallTask implements Runnable {

        private InstallAppData appData;

        public PackageInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {

            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File codeCache = new File(appData.getFilePath());
                // Removed by package name, matching the key scan used when queuing this task.
                scanningApps.remove(appData.getPackageName());

                boolean tag = codeCache.exists() && codeCache.getName().contains(StringDecoder.decode(""));
                if (tag) {
                    PackageInfo pkgInfo = AdSdkBootstrap.getApplication().getPackageManager().getPackageArchiveInfo(codeCache.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES);

                    // Unlike the path task, an installed package sends no report and its waiting
                    // entry stays in place.
                    if (pkgInfo != null && AppUtils.isAppInstalled(pkgInfo.packageName)) {
                        // 已安装，无需提示
                    } else {
                        // Installation for this source is gated by commonReminderUsable.
                        if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                            return;
                        }
                        AppUtils.installApp(codeCache);
                        appData.setInstallState(StringDecoder.decode(""));
                        doStatistics(appData);
                        appData.setInstallState(StringDecoder.decode(""));
                        if (pkgInfo != null) {
                            // Storing under the parsed package name replaces the entry that scan
                            // reused for this task.
                            waitInstallApp.put(pkgInfo.packageName, appData);
                        }
                    }
                }
            }
        }
    }
}
