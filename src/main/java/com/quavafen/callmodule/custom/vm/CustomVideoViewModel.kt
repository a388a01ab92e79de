/*
 * Holds one LiveData flag that SettingCallShowCallback sets to true or false after it tries to
 * apply a local video.
 */
package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomVideoViewModel: ViewModel() {

    internal val settingResult = MutableLiveData<Boolean>()

}
