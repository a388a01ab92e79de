/*
 * Declares the contract for a debug-panel item that shows a title and a copyable text value.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 调试面板：可复制的信息项
 */
public class DebugModelItemCopyFac {

    public static class DebugModelItemCopy {

        public interface ISettingCopy {

            String showTitle();

            String defaultValue();
        }
    }
}
