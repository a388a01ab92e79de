/*
 * Lazily builds one Room StatDatabase per process and hands out it or its StatEventDao. The first
 * call to getDatabase or getStatDao takes the class lock, checks the volatile instance a second
 * time and builds the holder. The constructor gets the application context from the scene-ad
 * module service, derives the database name from the current process name and builds the database
 * with Room. Later calls read the cached instance without locking.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {
    private final StatDatabase database;

    /**
     * Volatile so that under double-checked locking, a thread that sees a non-null instance also
     * sees its fully built database field.
     */
    private static volatile StatDatabaseHolder instance;

    private StatDatabaseHolder() {
        final Context context = ModuleService
                .getService(IModuleSceneAdService.class)
                .getApplicationContext();

        // 按当前进程名区分数据库名
        String processName = AppUtils.getCurProcessName(context);
        // Falls back to the package name when the process name can't be read, so the name is never
        // built from null.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // The process name goes through two regex replacements whose patterns and replacements
        // come from StringDecoder. The result is appended to a decoded prefix to form the database
        // name, so each process gets its own file.
        final String safeProcessName = processName
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));

        database = Room.databaseBuilder(
                        context,
                        StatDatabase.class,
                        StringDecoder.decode("") + safeProcessName)
                .build();
    }

    public static StatDatabase getDatabase() {
        if (instance == null) {
            try {
                synchronized (StatDatabaseHolder.class) {
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                }
            } catch (Throwable e) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
        }
        final StatDatabase statDatabase = instance.database;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statDatabase;
    }

    /**
     * Goes through getDatabase, so the first DAO request also creates the database.
     */
    public static StatEventDao getStatDao() {
        final StatEventDao dao = getDatabase().statDao();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dao;
    }
}
