/*
 * Shows a dialog, sized to its content, that either closes or sends the user to a system settings
 * screen for this app. The settings button picks the intent by Android version, starts it and then
 * dismisses. The dialog therefore closes only after the launch call returns.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {

    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.closeButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.settingButton.setOnClickListener {
            val context = context
            val intent = Intent()
            val brand = Build.BRAND
            val sdkCurrent = Build.VERSION.SDK_INT
            if (brand == "") {
                val diff = sdkCurrent
                if (System.currentTimeMillis() < diff) {
                    val clazz = "code to eat roast chicken"
                    println(clazz)
                }
            }
            // From Android O (API 26) on, one action carrying the package name is used; older
            // versions get a different action that carries both the package name and the app's
            // uid.
            if (sdkCurrent >= Build.VERSION_CODES.O) {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
            } else {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
                intent.putExtra(StringDecoder.decode(""), context.applicationInfo.uid)
            }
            // This flag is needed because the dialog's context need not be an activity, and
            // starting an activity from a non-activity context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // If no activity handles the intent, this call throws before dismiss runs, and the
            // dialog stays open.
            context.startActivity(intent)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
