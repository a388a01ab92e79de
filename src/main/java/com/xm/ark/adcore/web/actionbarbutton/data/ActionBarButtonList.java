/*
 * Data holder for a list of title-bar buttons, each with display text and a script string to run
 * in the page when tapped.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页让标题栏显示的按钮（JSON）
 */
public class ActionBarButtonList {

    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * 一个按钮：文字和点击时执行的网页脚本
     */
    public static class ActionBarButton {

        private String text;

        /**
         * Script source passed to WebViewHelper.runJavascript on click; an empty or null value
         * makes the button do nothing.
         */
        private String callback;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
