/*
 * Full-screen dialog with a theme preview and a set button. A tap on either one dismisses the
 * dialog, sends an analytics event through setCashTask, and then runs the callback from
 * setSettingBlock. show writes a false preference flag right after the base show.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.PreferenceHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.onClick
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity) : NewPeopleDialog<DialogNewProcessBBinding>(activity){

    private var setCallShowBlock: (() -> Unit)? = null
    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.themePreview.setThemeResource(false)
        // Both click handlers follow the same order, so the callback always runs after the dialog
        // has been dismissed.
        binding.themePreview.onClick {
            dismiss()
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            setCashTask(processName,processState)
            setCallShowBlock?.invoke()
        }
        binding.btnSet.onClick {
            dismiss()
            val processName = StringDecoder.decode("")
            val processState = StringDecoder.decode("")
            setCashTask(processName,processState)
            setCallShowBlock?.invoke()
        }
    }

    fun setSettingBlock(call: () -> Unit) {
        setCallShowBlock = call
    }

    override fun show() {
        super.show()
        PreferenceHelper.putBoolean(StringDecoder.decode(""), false, 2)
    }

    /**
     * Tracks newuser_process with both values only while the NEW_PEOPLE entry reads true, which is
     * also the default when the entry was never written. Nothing here clears that entry. Any
     * exception while building or sending the event is caught, so the caller still goes on to run
     * the callback.
     */
    private fun setCashTask(processName: String, processState: String) {
        val isFirst = MmkvStore.getBoolean(
            "NEW_PEOPLE",
            true
        )
        if (isFirst) {
            try {
                val properties = JSONObject()
                properties.put("process_name", processName)
                properties.put("process_state", processState)
                SensorsDataAPI.sharedInstance()
                    .track("newuser_process", properties)
            } catch (e: Exception) {
                "\u5f02\u5e38" + e.message
            }
        }
    }
}
