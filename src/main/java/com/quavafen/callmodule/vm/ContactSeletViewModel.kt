package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.util.ParcelUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sets a theme (and, when asked, its ringtone) as the call show of the contacts the user picked:
 * each contact gets its own stored copy of the theme, found again by the contact's number when
 * that contact calls.
 */
class ContactSeletViewModel : ViewModel() {

    lateinit var mThemeData: ThemeData
    private var contacts: List<ContactInfo> = emptyList()
    private var ring = false
    private val result = MutableLiveData<Boolean>()
    private val featureList = MutableLiveData<List<ContactInfo>>()

    fun getResult(): LiveData<Boolean> = result

    /** The picked contacts, each with the theme it now has. */
    fun getFeatureList(): LiveData<List<ContactInfo>> = featureList

    fun setList(list: List<ContactInfo>) {
        contacts = list.toList()
    }

    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    fun subMit() {
        val theme = mThemeData
        val picked = contacts
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                try {
                    picked.forEach { contact ->
                        ThemeDao.getSingleContactTheme(contact.phoneNum)?.let { ThemeDao.remove(it) }
                        val copy = ParcelUtils.copyParcelable<ThemeData>(theme) ?: return@forEach
                        copy.entityId = 0L
                        copy.phoneNumber = contact.phoneNum
                        copy.isTheme = true
                        copy.isCurrentTheme = false
                        copy.ringtone = if (ring) theme.ringUrl else ""
                        ThemeDao.put(copy)
                        contact.theme = theme.title
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            if (saved) {
                featureList.value = picked
            }
            result.value = saved
        }
    }
}
