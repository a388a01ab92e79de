/*
 * Shows a feedback screen with a banner, a title, and a character counter that FeedbackTextWatcher
 * keeps in step with the title field. The submit button reaches submit through onClick.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils

class FeedbackActivity:SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back) ,View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        AdUtils.showBanner(this, false)

        binding.tvTitle.text = StringDecoder.decodeString("1L+00JW+")
        // The watcher receives this activity so it can write the counter through binding.
        binding.etTitle.addTextChangedListener(FeedbackTextWatcher(this))

        binding.tvSubmit.setOnClickListener(this)

    }

    /**
     * Only the submit button's id is handled, and other views are ignored.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.tv_submit -> {
                submit()
            }
        }
    }

    private fun submit() {
    }

}
