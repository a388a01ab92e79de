/*
 * Keeps debug-only key/value settings in a properties file on external storage, reached through
 * one lazily created shared instance. Reads and writes happen only in AdSdkBootstrap debug mode
 * with a permission granted through PermissionUtils; otherwise getProperty returns the caller's
 * default and putProperty does nothing. Both public methods append AdSdkBootstrap.getPrdid() to
 * the key, so each product keeps its own entries in one file. putProperty makes sure the folder
 * and file exist, then saveProperty rewrites the whole file with the merged entries.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesStore {

    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * object.
     */
    private static volatile PropertiesStore instance = null;
    /**
     * Both paths are fixed once per instance; propertiesPath is a file inside storageDir.
     */
    private String storageDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    private String propertiesPath = storageDir + File.separator + StringDecoder.decode("");

    private PropertiesStore() {
    }

    /**
     * Existing entries must be loaded before the FileOutputStream is opened, because opening it
     * empties the file and every other key would be lost. If the file cannot be read, the
     * IOException is swallowed and nothing is written.
     */
    private void saveProperty(String filePath, String key, String value) {
        if (AdSdkBootstrap.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            InputStream in = null;
            OutputStream out = null;

            try {
                Properties prop = new Properties();
                in = new FileInputStream(filePath);
                prop.load(in);

                out = new FileOutputStream(filePath);
                prop.setProperty(key, value);
                prop.store(out, StringDecoder.decode("") + key + StringDecoder.decode(""));
            } catch (IOException e) {
            } finally {
                // Close failures are ignored so one stream's error does not skip closing the
                // other.
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                }
                if ("".equals(Build.BRAND)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static PropertiesStore getInstance() {
        if (instance == null) {
            synchronized (PropertiesStore.class) {
                if (instance == null) {
                    instance = new PropertiesStore();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return instance;
    }

    /**
     * Falls back to defaultValue when not in debug mode, without the permission, when the file is
     * missing or unreadable, or when the key is absent. For key "x" and product id "123", the
     * entry looked up is "x123".
     */
    public synchronized String getProperty(String key, String defaultValue) {
        if (!AdSdkBootstrap.isDebugMode()) return defaultValue;
        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            for (int i = 0; i < 10; i++) ;
            return defaultValue;
        }

        try {
            Properties properties = new Properties();
            try (FileInputStream inputStream = new FileInputStream(propertiesPath)) {
                properties.load(inputStream);
                String property = properties.getProperty(key + AdSdkBootstrap.getPrdid(), defaultValue);
                if ("".equals(Build.BRAND)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("code to eat roast chicken");
                }
                return property;
            }
        } catch (Exception e) {
            for (int i = 0; i < 10; i++) ;
            return defaultValue;
        }
    }

    /**
     * mkdir creates only the last folder level, and neither its result nor createNewFile's is
     * checked; if the file still does not exist, saveProperty's read fails and the value is
     * dropped.
     */
    public synchronized void putProperty(String key, String value) {
        if (AdSdkBootstrap.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File storageDirFile = new File(storageDir);
            if (!storageDirFile.exists()) {
                storageDirFile.mkdir();
            }
            File propertiesFile = new File(propertiesPath);
            if (!propertiesFile.exists()) {
                try {
                    propertiesFile.createNewFile();
                } catch (IOException e) {
                }
            }

            // keys are stored per product id
            saveProperty(propertiesPath, key + AdSdkBootstrap.getPrdid(), value);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
