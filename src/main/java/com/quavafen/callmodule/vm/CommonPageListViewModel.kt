/*
 * Holds paging state for a wallpaper theme list and loads the next page on the IO dispatcher.
 * loadNextPage picks an endpoint from two AppSettings flags. It then builds a CallbackRequest
 * whose parameters include themeId, the incremented page, a page size of 20 and category. The
 * reply goes to NextPageResponse, which writes the page number back and posts the items to
 * themeLiveData. The companion's theme list and last index belong to the class, so every instance
 * shares them.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.CallbackRequest

class CommonPageListViewModel : ViewModel() {
    private var currentPage = 0L
    private var category = 1
    private var keyword = ""
    private var themeId = ""
    @get:JvmName("themeLiveDataLazy")
    private val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }

    companion object {
        private var lastThemeIndex = -1

        /**
         * Shared by every view model instance; themes returns this same list rather than a copy.
         */
        private var themeCache = mutableListOf<ThemeData>()

        @JvmStatic
        val themes: MutableList<ThemeData>
            get() = themeCache

        @JvmStatic
        fun getLastThemeIndex(): Int {
            return lastThemeIndex
        }

        @JvmStatic
        fun setLastThemeIndex(index: Int) {
            lastThemeIndex = index
        }
    }

    fun setCategory(category: Int) {
        this.category = category
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun getCurrentPage(): Long {
        return currentPage
    }

    fun setThemeId(themeId: String) {
        this.themeId = themeId
    }

    fun setLoading(l: Boolean) {

    }

    fun getKeyword() = keyword

    fun getThemeId() = themeId

    fun getThemeLiveData() = themeLiveData

    fun setCurrentPage(value: Long) {
        currentPage = value
    }

    fun getCategory() = category

    fun setPosition(position: Int) {

    }

    fun loadNextPage() =
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(l = true)

            val url = RequestParams.prependBaseUrl(
                if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) "tool-activity-service/api/lazyWallPaper/new/paper"
                else "tool-activity-service/api/lazyWallPaper/new/list"
            )
            val request = (RequestParams.createRequestWithUrl(url) as CallbackRequest)
                .apply {
                    // A themeId that isn't a number is sent as null.
                    putParam(StringDecoder.decode(""), themeId.toIntOrNull())
                    putParam(StringDecoder.decode(""), false)
                    // The page is incremented before sending, so the first call asks for page 1;
                    // the response later overwrites currentPage with the server's value.
                    putParam(StringDecoder.decode(""), ++currentPage)
                    putParam(StringDecoder.decode(""), 20)
                    putParam(StringDecoder.decode(""), category)
                    putParam(StringDecoder.decode(""), 1)
                }
            request.request(NextPageResponse(this@CommonPageListViewModel))
        }
}
