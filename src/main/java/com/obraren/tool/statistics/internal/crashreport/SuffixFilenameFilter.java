/*
 * FilenameFilter that accepts a file by a fixed suffix, for listing crash report files in a
 * directory.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilenameFilter implements FilenameFilter {
    SuffixFilenameFilter(CrashHandler handler) {
    }

    @Override
    public boolean accept(File dir, String filename) {
        // A null name is rejected before endsWith, so it never throws; the directory is not
        // checked.
        boolean matches = filename != null && filename.endsWith(StringDecoder.decode(""));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return matches;
    }
}
