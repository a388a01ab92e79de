/*
 * Backs one debug-panel switch per log category. The title shows the category's name and
 * description, and the initial state comes from whether LogManagement has that category disabled.
 * Toggling edits a persisted set of enabled category names and then has LogManagement
 * re-initialise. Every switch instance reads and rewrites the same stored string set, adding or
 * removing only its own category name.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

import java.util.HashSet;
import java.util.Set;

class LogCategorySwitch implements DebugModelItemSwitch.ISettingSwitch {
    ADLogPageDebug outer;
    /**
     * The category this switch controls: name() is the entry kept in the persisted set, and
     * getValue() is what LogManagement checks for the starting state.
     */
    final LogConfigE logConfigE;

    LogCategorySwitch(ADLogPageDebug outer, LogConfigE logConfigE) {
        this.outer = outer;
        this.logConfigE = logConfigE;
    }

    @Override
    public String showTitle() {
        // Name and description on two lines, e.g. a category NET with description X shows as
        // "NET\nX".
        String title = this.logConfigE.name() + "\n" + this.logConfigE.getDesc();
        for (int i = 0; i < 10; i++) {
        }
        return title;
    }

    @Override
    public boolean canClick() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean defaultValue() {

        // The switch starts on unless LogManagement reports this category's value as disabled.
        boolean enabled = !LogManagement.getInstance().isDisEnable(this.logConfigE.getValue());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enabled;
    }

    @Override
    public void onChangeValue(Context context, boolean enabled) {
        Set<String> storedSet = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        // A missing stored set is treated as empty, so the first toggle still works.
        Set<String> hashSet = storedSet == null ? new HashSet<>() : storedSet;
        // Copied before editing, because the set read back from SharedPreferences is not meant to
        // be modified in place.
        HashSet hashSet2 = new HashSet(hashSet);
        // Adding a name already present, or removing one that is absent, leaves the set unchanged,
        // so repeated toggles have no further effect.
        if (enabled) {
            hashSet2.add(this.logConfigE.name());
        } else {
            hashSet2.remove(this.logConfigE.name());
        }
        // The true flag makes SPUtils commit synchronously, so the set is written before
        // LogManagement re-reads on the next line.
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), hashSet2, true);
        // Must follow the save: it re-initialises LogManagement's enabled categories using the key
        // from ADLogPageDebug.enableLogKey(), so the new set takes effect.
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.enableLogKey());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
