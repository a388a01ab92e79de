/*
 * Debug edit item that overrides the device id through DeviceIdOverride. One fixed input restores
 * the system ANDROID_ID read through Machine.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class DeviceIdEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    DeviceIdEdit(String value, String tv, String editValue, String editTextViewTips) {
        super(value, tv, editValue, editTextViewTips);
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        // Any other value, including an empty one, is stored as typed; the method always toasts
        // and returns true.
        DeviceIdOverride.setDeviceId(StringDecoder.decode("").equals(value) ? Machine.getDeviceAndroidId(context) : value);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return true;
    }
}
