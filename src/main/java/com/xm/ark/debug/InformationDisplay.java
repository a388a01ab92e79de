/*
 * Builds the information page's four copy items in this order: IP and city, nature channel,
 * activation channel and winning text. The last three share the one DeviceActivateBean passed in.
 */
package com.xm.ark.debug;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试面板的信息页：IP 和城市、激活结果（是否自然量、激活渠道、中奖文案）
 */
public class InformationDisplay {

    public List<DebugModelItemCopy.ISettingCopy> createItems(DeviceActivateBean deviceActivateBean) {
        return new ArrayList<>(Arrays.asList(new IpCityCopy(), new NatureChannelCopy(deviceActivateBean),
                new ActivateChannelCopy(deviceActivateBean), new WinningIdeaCopy(deviceActivateBean)));
    }
}
