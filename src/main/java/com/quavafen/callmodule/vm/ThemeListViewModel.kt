package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The theme grid of one category: pages of themes from the server, kept page by page in the local
 * store so a page that can't be fetched is shown from there.
 */
class ThemeListViewModel : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20

        /** The themes the detail pages page through, handed over by the grid. */
        private val detailThemeList = mutableListOf<ThemeData>()
        private val extraThemeList = mutableListOf<ThemeData>()

        @JvmStatic
        fun getDetailThemeList(): MutableList<ThemeData> = detailThemeList

        /** The detail pages' source name for [getDetailThemeList]. */
        @JvmStatic
        fun getDetailListKey(): String = StringDecoder.decode("")

        @JvmStatic
        fun getCachedThemeList(): MutableList<ThemeData> = detailThemeList

        @JvmStatic
        fun getCachedExtraThemeList(): MutableList<ThemeData> = extraThemeList
    }

    private val repository = ThemeDataRepository()
    private val themeListLiveData = MutableLiveData<List<ThemeData>>()
    private var categoryId = 0
    private var pageCategoryId = 1
    private var sourceCategoryId = 1
    private var currentPage = 0
    private var loading = false
    private var firstPageLoaded = false

    fun getThemeListLiveData(): LiveData<List<ThemeData>> = themeListLiveData

    fun setCategoryId(id: Int) {
        categoryId = id
    }

    fun setPageCategoryId(id: Int) {
        pageCategoryId = id
    }

    fun setSourceCategoryId(id: Int) {
        sourceCategoryId = id
    }

    fun getCurrentCategoryId(): Int = categoryId

    fun getCurrentPage(): Int = currentPage

    fun isLoading(): Boolean = loading

    fun isFirstPageLoaded(): Boolean = firstPageLoaded

    fun onFirstPageLoaded() {
        firstPageLoaded = true
    }

    /** Loads the page after the last one loaded. */
    fun loadThemeList(categoryId: Int) {
        this.categoryId = categoryId
        loadPage(currentPage + 1)
    }

    fun loadMore() {
        loadThemeList(categoryId)
    }

    /** Starts again from [page]. */
    fun refreshThemeList(categoryId: Int, page: Int) {
        this.categoryId = categoryId
        loadPage(page)
    }

    /** Marks again which theme is the one set, after the user set or removed one. */
    fun refreshThemeState() {
        val themes = themeListLiveData.value ?: return
        val current = ThemeDao.getCurrentSettingTheme()
        themes.forEach { it.isCurrentTheme = current != null && it.videoUrl == current.videoUrl }
        themeListLiveData.value = themes
    }

    private fun loadPage(page: Int) {
        if (loading) {
            return
        }
        loading = true
        viewModelScope.launch {
            val themes = withContext(Dispatchers.IO) {
                val classifyId = categoryId.toString()
                val list = try {
                    repository.autoChangeUrlToRequestTheme(
                        ThemeRequestData(categoryId, false, page, PAGE_SIZE, sourceCategoryId, pageCategoryId)
                    )?.list
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (list != null) {
                    ThemeDao.putClassTheme(list, classifyId, page.toLong())
                    list
                } else {
                    ThemeDao.getClassThemeByPage(classifyId, page.toLong())
                }
            }
            loading = false
            if (themes.isNotEmpty()) {
                currentPage = page
            }
            themeListLiveData.value = themes
        }
    }
}
