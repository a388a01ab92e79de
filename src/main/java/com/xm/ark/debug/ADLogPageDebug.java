/*
 * Turns each LogConfigE constant into a switch item for the debug panel. It reads back which
 * categories are on from a string set stored with SPUtils. getLogConfigs filters
 * LogConfigE.values() by the stored names, so its result keeps enum order and drops stored names
 * that match no constant.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 调试面板的日志页：每个日志分类一个开关，打开的分类名保存在与开关项相同的存储里
 */
public class ADLogPageDebug {

    /**
     * 每个日志分类的开关项
     */
    public List<DebugModelItemSwitch.ISettingSwitch> createSwitches() {
        List<DebugModelItemSwitch.ISettingSwitch> switches = new ArrayList<>();
        for (LogConfigE logConfigE : LogConfigE.values()) {
            // One switch per constant, each holding this page as its owner.
            switches.add(new LogCategorySwitch(this, logConfigE));
        }
        return switches;
    }

    /**
     * 已打开的日志分类名
     */
    public static Set<String> enableLogKey() {
        Set<String> stored = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        // A missing set yields a new empty HashSet, so callers never receive null; a stored set is
        // returned as read.
        return stored == null ? new HashSet<>() : stored;
    }

    /**
     * 已打开的日志分类
     */
    public static LogConfigE[] getLogConfigs() {
        Set<String> names = enableLogKey();
        List<LogConfigE> configs = new ArrayList<>();
        for (LogConfigE logConfigE : LogConfigE.values()) {
            if (names.contains(logConfigE.name())) {
                configs.add(logConfigE);
            }
        }
        return configs.toArray(new LogConfigE[0]);
    }
}
