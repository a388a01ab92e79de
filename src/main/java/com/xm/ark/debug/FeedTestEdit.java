/*
 * Debug edit item that opens FeedTestDialogActivity from the captured activity for feed ad
 * testing, passing the entered text unchanged.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class FeedTestEdit extends DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;
    final Activity activity;

    FeedTestEdit(AdShowDebug outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public String defaultValue() {
        // defaultValue is a fixed string, so the edit field starts with the same text every time.
        String value = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            // The value reaches launch without checks, so empty or null input is passed along as
            // is. true means only that launch returned; any exception it throws is printed and
            // gives false.
            FeedTestDialogActivity.launch(this.activity, value);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }
}
