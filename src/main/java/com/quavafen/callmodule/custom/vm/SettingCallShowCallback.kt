/*
 * A function object invoked with whether an earlier step succeeded. On success it builds a
 * local-video ThemeData for mPath, makes it the current theme, and applies the file through
 * SettingCallShowManager on an IO coroutine in the view model's scope. If the apply succeeds, it
 * may also set the theme's ringtone and store values, then posts true to settingResult and shows a
 * success dialog on the UI thread. Each failure posts false and shows a long toast.
 */
package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PrefStore

internal class SettingCallShowCallback(
    private val viewModel: CustomVideoViewModel,
    private val mPath: String,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {

        if (result) {
            // 本地视频主题
            val themeData = ThemeData()
            // The current time in milliseconds, as a string, becomes the theme id, so calls made
            // in different milliseconds get different ids.
            themeData.id = System.currentTimeMillis().toString()
            themeData.isTheme = true
            themeData.isLocal = true
            themeData.type = 1
            themeData.title = StringDecoder.decode("")
            themeData.path = mPath
            // Set before applying the file; the ringtone step below reads the title and ringtone
            // back through getCurrentTheme.
            SettingCallShowManager.setCurrentTheme(themeData)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SettingCallShowManager.applyDownloadedVideo(
                    activity, File(mPath)
                ) { success ->
                    if (success) {

                        if (SettingCallShowManager.isRingtoneEnabled()) {
                            FlagStore.putString(StringDecoder.decode(""),
                                SettingCallShowManager.getCurrentTheme().title)
                            if (SystemUtil.setRingtone(
                                    activity,
                                    SettingCallShowManager.getCurrentTheme().ringtone
                                )
                            )
                                // Stored only when setRingtone reports success.
                                PrefStore.value = (
                                    SettingCallShowManager.getCurrentTheme().videoUrl
                                )
                        }

                        viewModel.settingResult.postValue(true)

                        // The apply callback can run off the main thread, so the dialog is shown
                        // through runOnUiThread.
                        activity.runOnUiThread {
                            SettingSuccessDialog(
                                activity,
                                StringDecoder.decode(""),
                                block = {}
                            ).show()
                        }

                    } else {
                        viewModel.settingResult.postValue(false)

                        ToastUtils.showLong(StringDecoder.decode(""))

                    }
                }
            }
        } else {
            viewModel.settingResult.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

}
