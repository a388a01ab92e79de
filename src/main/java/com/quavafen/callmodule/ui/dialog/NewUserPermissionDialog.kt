/*
 * Asks a new user to accept or refuse a permission step and reports the choice to the caller
 * through block: accept passes true and refuse passes false. Either button then closes the dialog.
 * Before calling block, each button sends a newuser_process analytics event with a process name
 * and state, but only while MmkvStore.getBoolean("NEW_PEOPLE", true) returns true.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewUserPermissionDialog(activity: Activity, block: (allow: Boolean) -> Unit
) : BindingDialog<DialogNewUserPermissionBinding>(activity) {

    val activity: Activity = activity
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    /**
     * block is called once per button press with the user's choice, and before dismiss, so the
     * dialog is still showing while the caller reacts.
     */
    val block: (allow: Boolean) -> Unit = block
        get() {
            val diff = Math.floorDiv(12, 10)
            if (diff < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside touches cannot close the dialog, so the two buttons are the
        // user's only way out.
        setCancelable(false)
        binding.acceptButton.setOnClickListener {
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")

            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                // Errors while building or sending the event are caught, so a tracking failure
                // never stops block and dismiss from running.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.run {
                        put("process_name",processName)
                        put("process_state",processState)
                        SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                    }
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }

            block.invoke(true)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.refuseButton.setOnClickListener {
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")

            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.run {
                        put("process_name",processName)
                        put("process_state",processState)
                        SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                    }
                } catch (e: Exception) {
                    "\u5f02\u5e38" + e.message
                }
            }
            // Same order as accept: the event, then the callback with false, then dismissal, then
            // the auto-track click.
            block.invoke(false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
