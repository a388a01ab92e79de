/*
 * Shows a confirmation dialog sized to its content. It reports a view event when its views are set
 * up and a click event when the confirm button is pressed, then closes.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {
    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
        val diff = 1024L * 64L * 1024L
        if (diff > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    override fun initView() {
        EventTracker.trackView(StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener {
            // The custom click event is recorded before dismiss, and the auto-track helper hears
            // of the click last, after the dialog has closed.
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
