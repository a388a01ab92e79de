/*
 * Builds the debug panel's check items in a fixed order: channel, foreground page, activity
 * channel, then NatureUserCopy. Each item is given this page as its owner.
 */
package com.xm.ark.debug;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试面板的检查页：渠道、当前页面、激活渠道、是否自然量
 */
public class CheckShowDebug {

    public List<DebugModelItemCopy.ISettingCopy> createItems() {
        return new ArrayList<>(Arrays.asList(new ChannelCopy(this), new ForegroundActivityCopy(this),
                new ActivityChannelCopy(this), new NatureUserCopy(this)));
    }
}
