package com.quavafen.callmodule.guide.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import kotlinx.coroutines.launch

/**
 * The new user's video carousel: loads the themes page by page and sets the one on screen as
 * the call show.
 */
class NewUserVideoViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val themeList = MutableLiveData<List<ThemeData>>()
    private val themes = mutableListOf<ThemeData>()
    private var pageNum = 0
    private var hasNext = true
    private var loading = false

    /** Each page as it arrives. */
    fun getThemeList(): LiveData<List<ThemeData>> = themeList

    fun loadData() {
        themes.clear()
        pageNum = 0
        hasNext = true
        loadMore()
    }

    fun loadMore() {
        if (loading || !hasNext) {
            return
        }
        loading = true
        viewModelScope.launch {
            try {
                val page = repository.autoChangeUrlToRequestTheme(
                    ThemeRequestData(0, true, pageNum + 1, 20, 1, 1)
                )
                if (page != null) {
                    pageNum++
                    hasNext = page.hasNext
                    themes.addAll(page.list)
                    themeList.value = page.list
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loading = false
            }
        }
    }

    /** Sets the theme on screen as the call show; the page closes once it is set. */
    fun onActionClick(activity: NewUserVideoActivity) {
        val theme = themes.getOrNull(activity.binding.viewPager.currentItem) ?: return
        SettingCallShowManager.setCurrentTheme(theme)
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            if (success) {
                activity.finish()
            }
        }
    }

    /** Leaves the carousel without setting anything. */
    fun onSecondaryClick(activity: NewUserVideoActivity) {
        activity.finish()
    }
}
