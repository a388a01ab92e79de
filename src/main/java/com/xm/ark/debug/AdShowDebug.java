/*
 * Owns the debug panel's ad test items and the single AdWorker they share: the load item writes
 * that worker and the debug message item reads it.
 */
package com.xm.ark.debug;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac.DebugModelItemCopy;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调试面板的广告测试页：开屏测试、按广告位加载并展示、信息流测试，以及最近一次加载的调试信息
 */
public class AdShowDebug {

    /**
     * 按广告位加载的广告
     */
    AdWorker adWorker;

    public List<DebugModelItemEdit.ISettingEdit> createEditItems(Activity activity) {
        // Items are returned in this order: splash, load by position, feed. Only the last two need
        // the activity, because they open UI.
        return new ArrayList<>(Arrays.asList(new SplashTestEdit(this), new AdLoadTestEdit(this, activity),
                new FeedTestEdit(this, activity)));
    }

    public DebugModelItemCopy.ISettingCopy createDebugMessageItem() {
        return new AdDebugMessageCopy(this);
    }
}
