/*
 * Immutable holder for one CommonWebViewActivity, kept in a public final field.
 */
package com.xm.ark.adcore.web;

final public class ActivityHolder {
    public final CommonWebViewActivity activity;

    public ActivityHolder(CommonWebViewActivity activity) {
        this.activity = activity;
    }
}
