/*
 * Debug edit item that sets a device id override. A fixed input restores the ANDROID_ID, an empty
 * or null input generates a new id, and anything else is used as typed.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class DeviceIdRenewEdit extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {

    DeviceIdRenewEdit(String value, String tv, String editValue, String editTextViewTips) {
        super(value, tv, editValue, editTextViewTips);
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        if (StringDecoder.decode("").equals(value)) {
            value = Machine.getDeviceAndroidId(context);
        } else if (TextUtils.isEmpty(value)) {
            // A generated id is a fixed prefix followed by the current time in milliseconds, so
            // renewals made in different milliseconds get different ids.
            value = StringDecoder.decode("") + System.currentTimeMillis();
        }
        DeviceIdOverride.setDeviceId(value);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return true;
    }
}
