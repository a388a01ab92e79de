/*
 * Returns an identifier for the device that survives across calls and launches. The value is
 * cached in a static field, and a text file on external storage holds lines of a key, a separator
 * and an ID. The first call reads that file and keeps the second field of each line that starts
 * with the given key. If nothing usable is found, it fetches a fresh ID from Machine and appends
 * it to the file for later launches.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {
    /**
     * Volatile, so the unlocked first null check in getAndroidId sees a value another thread
     * published inside the lock. Once set, it is returned for every later call, whatever key is
     * passed.
     */
    private static volatile String sId;
    /**
     * Used both to split lines read from the file and to join key and ID when writing, so both
     * sides must use the same value.
     */
    private static final String idSpliterator = StringDecoder.decode("");
    private static String filePath = null;

    public static String getAndroidId(final Context context, final String sKey) {
        // The path is built lazily, without locking, from the external storage root plus three
        // decoded segments.
        if (AndroidIdUtils.filePath == null) {
            AndroidIdUtils.filePath = new StringBuilder().append(Environment.getExternalStorageDirectory().toString()).
                    append(StringDecoder.decode("")).append(StringDecoder.decode("")).
                    append(StringDecoder.decode("")).toString();
        }
        if (AndroidIdUtils.sId == null) {
            synchronized (AndroidIdUtils.class) {
                // 再次判是否空，避免初始化后反复调用
                if (AndroidIdUtils.sId == null) {
                    File androidIdFile = new File(filePath);
                    if (!androidIdFile.exists()) {
                        // Creates missing parent directories first, since createNewFile fails when
                        // the parent does not exist; a failure is ignored and the read below then
                        // fails quietly.
                        androidIdFile.getParentFile().mkdirs();
                        try {
                            androidIdFile.createNewFile();
                        } catch (IOException e) {

                        }
                    }
                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(androidIdFile))) {
                        String lineString = null;
                        while ((lineString = bufferedReader.readLine()) != null) {
                            // The loop keeps going after a match, so the last matching line wins;
                            // split treats the separator as a regular expression.
                            if (lineString.startsWith(sKey)) {
                                String[] splits = lineString.split(idSpliterator);
                                if (splits.length >= 2) {
                                    AndroidIdUtils.sId = splits[1];
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Also covers a key line with no second field, or a file that could not be
                    // read.
                    if (TextUtils.isEmpty(AndroidIdUtils.sId)) {
                        // 没读到AndroidId，重新获取
                        AndroidIdUtils.sId = Machine.getDeviceAndroidId(context);
                        // Opened in append mode, so earlier lines for other keys are kept; the
                        // leading newLine keeps this entry off the end of the previous line.
                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(androidIdFile, true))) {

                            bufferedWriter.newLine();
                            bufferedWriter.write(sKey + idSpliterator + AndroidIdUtils.sId);
                            bufferedWriter.flush();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return AndroidIdUtils.sId;
    }
}
