/*
 * Debug edit item for the channel. It shows AdSdkBootstrap's current channel and saves an entered
 * numeric channel into PropertiesStore under a fixed key.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class ChannelEdit implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return title;
    }

    @Override
    public String rightButtonShow() {
        String buttonText = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return buttonText;
    }

    @Override
    public String editDialogTitleShow() {
        String dialogTitle = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) ;
        return dialogTitle;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            // Only input that parses as an int gets past this line, so null, empty and non-numeric
            // text throw and return false. The text, not the parsed number, is what gets stored.
            Integer.parseInt(value);
            if (TextUtils.isEmpty(value)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                return false;
            }
            if (StringDecoder.decode("").equals(value)) {
                // One fixed value is replaced by an empty string before saving, so entering it
                // stores an empty channel property instead of that value.
                value = "";
            }
            // defaultValue does not read this property back; it keeps reporting
            // AdSdkBootstrap.getChannel().
            PropertiesStore.getInstance().putProperty(StringDecoder.decode(""), value);
            ToastUtils.showShort(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return false;
        }
    }

    @Override
    public String defaultValue() {
        String channel = AdSdkBootstrap.getChannel();
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return channel;
    }
}
