/*
 * Supplies a copyable debug-panel entry whose value is the current WeChat user's IP and city. The
 * entry reads them from the user service each time the value is asked for. When no WeChat user
 * info is available it returns a decoded constant instead.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

class IpCityCopy implements DebugModelItemCopy.ISettingCopy {
    IpCityCopy() {
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        // Looked up on every call, so the entry shows the latest login result and not one cached
        // at construction.
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        if (wxUserInfo == null) {
            String value = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        String currentIp = wxUserInfo.getCurrentIp();
        String currentCity = wxUserInfo.getCurrentCity();
        // IP and city are joined on two lines, e.g. ip "A" and city "B" give "A\nB". A null field
        // appears as the text null through string concatenation.
        String str = currentIp + "\n" + currentCity;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
