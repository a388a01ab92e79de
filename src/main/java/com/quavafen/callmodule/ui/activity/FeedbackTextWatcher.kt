/*
 * Rewrites the feedback screen's counter after every edit to the title field, as the current
 * length, a slash and a decoded suffix. For example, 12 characters give "12/" followed by that
 * suffix.
 */
package com.quavafen.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher(activity: FeedbackActivity) : TextWatcher {
    /**
     * The activity is kept so that binding is read on each change.
     */
    private val activity: FeedbackActivity = activity

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        activity.binding.tvCount.text = "$length/${StringDecoder.decodeString("")}"
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

}
