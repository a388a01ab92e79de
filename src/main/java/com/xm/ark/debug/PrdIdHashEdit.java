/*
 * Provides an editable debug entry for product-id hashes. Its value starts as the hash of the
 * current product id. Entering another value shows that value's hash in a toast. Both paths go
 * through AdSdkBootstrap.hashValue, so the default and the toast use the same scheme.
 * onChangeValue itself stores nothing.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class PrdIdHashEdit implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) ;
        return title;
    }

    @Override
    public String rightButtonShow() {
        String buttonText = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return buttonText;
    }

    @Override
    public String editDialogTitleShow() {
        String dialogTitle = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return dialogTitle;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            String hashValue = AdSdkBootstrap.hashValue(value);
            // The toast shows decoded text followed by the hash.
            ToastUtils.showShort(StringDecoder.decode("") + hashValue);

            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (NumberFormatException e) {
            ToastUtils.showShort(StringDecoder.decode(""));
            if ("".equals(Build.BRAND)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return true;
    }

    @Override
    public String defaultValue() {
        // Hash of the current product id, so the field opens showing what onChangeValue would
        // report for that id.
        String hashValue = AdSdkBootstrap.hashValue(AdSdkBootstrap.getPrdid());
        if ("".equals(Build.BRAND)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
        return hashValue;
    }
}
