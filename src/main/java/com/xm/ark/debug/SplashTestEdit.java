/*
 * Provides an editable debug entry that launches SplashTestActivity with the text the user enters.
 * Because it extends ISettingEditAdapter, its button and dialog titles both reuse showTitle().
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class SplashTestEdit extends DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;

    SplashTestEdit(AdShowDebug outer) {
        this.outer = outer;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return value;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            SplashTestActivity.start(context, value);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
    }
}
