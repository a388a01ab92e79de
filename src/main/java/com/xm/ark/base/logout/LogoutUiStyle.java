/*
 * Choice between the default logout page style and the InfoClear one.
 */
package com.xm.ark.base.logout;

/**
 * 注销提示页的样式
 */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
