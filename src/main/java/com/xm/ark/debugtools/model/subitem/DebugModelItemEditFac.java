/*
 * Defines the contract for editable debug-panel items, plus two ready-made forms: an adapter whose
 * button and dialog titles reuse the item title, and a fixed-text item. Implementations supply
 * title, button text, dialog title and default value. onChangeValue receives the edited text, and
 * its boolean result reports whether the value was accepted.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试面板：可编辑项
 */
public class DebugModelItemEditFac {

    public static class DebugModelItemEdit {

        public interface ISettingEdit {

            String showTitle();

            String rightButtonShow();

            String editDialogTitleShow();

            String defaultValue();

            /**
             * @return true 表示接受新值
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * 只需给出标题、默认值和修改动作的可编辑项：按钮和对话框标题沿用标题
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            @Override
            public String rightButtonShow() {
                // Calls showTitle each time, so the button follows whatever title the subclass
                // returns.
                return showTitle();
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /**
         * 固定文字的可编辑项
         */
        public static class JumpTestISettingEdit implements ISettingEdit {

            private final String value;
            private final String title;
            private final String buttonText;
            private final String dialogTitle;

            /**
             * Arguments are taken in the order value, title, buttonText, dialogTitle. value is
             * what defaultValue returns.
             */
            public JumpTestISettingEdit(String value, String title, String buttonText, String dialogTitle) {
                this.value = value;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Always rejects edits, so this item only displays its fixed text.
                return false;
            }
        }
    }
}
