/*
 * Keeps one static root flag: refreshRootState sets it and isRooted reads it, and setEnabled and
 * isEnabled only forward to these two.
 */
package com.obraren.tool.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.quavafen.callshow.StringDecoder;

public class RootDetector {

    public static String presetValue = "";

    private static boolean rooted;

    public static void refreshRootState(boolean change) {

        // When change is true no command runs and the flag is simply set to true.
        boolean isRoot = true;
        if (!change) {
            try {
                Process exec = Runtime.getRuntime().exec(StringDecoder.decode(""));
                InputStreamReader ir = new InputStreamReader(exec.getInputStream());
                BufferedReader buffer = new BufferedReader(ir);
                String state = buffer.readLine();
                // Only the first line of the command's output is compared. A match sets true, and
                // any exception sets false.
                isRoot = StringDecoder.decode("").equals(state);
            } catch (Exception e) {
                e.printStackTrace();
                isRoot = false;
            }
        }

        rooted = isRoot;
    }

    public static boolean isRooted(){
        return rooted;
    }




    public static void setEnabled(boolean enabled) {
        refreshRootState(enabled);
    }

    public static boolean isEnabled() {
        return isRooted();
    }
}
