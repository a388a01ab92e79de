/*
 * Defines the contract for a debug-panel switch: its title, whether it can be tapped, its starting
 * state, and the handler called with the new state.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试面板：开关项
 */
public class DebugModelItemSwitchFac {

    public static class DebugModelItemSwitch {

        public interface ISettingSwitch {

            String showTitle();

            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }
    }
}
