/*
 * Builds the editable debug items in display order. The two device id items both receive, as their
 * first argument, the ANDROID_ID read once here from the SDK application, and empty strings for
 * their other three arguments.
 */
package com.xm.ark.debug;

import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试面板的可编辑项：设备 ID、渠道、产品 ID、内购用户 ID、版本号
 */
public class InformationEdit {

    public List<DebugModelItemEdit.ISettingEdit> createItems() {
        String deviceId = Machine.getDeviceAndroidId(AdSdkBootstrap.getApplication());
        return new ArrayList<>(Arrays.asList(
                new DeviceIdEdit(deviceId, "", "", ""),
                new DeviceIdRenewEdit(deviceId, "", "", ""),
                new ChannelEdit(), new PrdIdHashEdit(), new InnerBuyUserIdEdit(), new AppVersionCodeEdit()));
    }
}
