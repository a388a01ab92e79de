package com.quavafen.callmodule.vm

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EventTracker
import unnamed.StoragePaths

/**
 * State of the theme detail pages: the themes they page through (handed over by the grid or
 * fetched a page at a time from the server, with the local store as fallback), the theme the user
 * acts on, and the answers of the actions on it (set as call show, wallpaper, ringtone).
 */
class ThemeShowViewModel : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20

        /** Tells the server that the user likes the theme [themeId]; the answer is not needed. */
        @JvmStatic
        fun postLike(path: String, key: String, themeId: String) {
            RequestParams.createRequest(path)
                .putParam(key, themeId)
                .request(object : IResponse<Any> {
                    override fun onSuccess(response: Any?) {
                    }

                    override fun onFailure(code: String?, msg: String?) {
                    }
                })
        }

        /** Analytics of a step of setting the call show: [state] of the user, [action], the theme. */
        @JvmStatic
        fun trackSetShow(state: String, action: String, themeId: String) {
            EventTracker.track(action, themeId, state)
        }

        @JvmStatic
        fun reportEvent(event: String, action: String, themeId: String) {
            EventTracker.reportEvent(event, themeId, action)
        }
    }

    private val repository = ThemeDataRepository()

    // ---- the pages' arguments ----
    private var themeKey = ""
    private var themeType = 0
    private var source = ""
    private var themeTag = ""
    private var startPosition = 0
    private var pageIndex = 1
    private var pageSize = PAGE_SIZE
    private var ringtoneName = ""
    private var page = ""
    private var extraParam = ""

    /** The pages come from the wallpaper list: they offer the wallpaper and play on their own. */
    private var fromWallpaper = false

    /** The pages sit in a tab of the main screen: they have no back button. */
    private var fromTab = false

    /** A wallpaper set from these pages also goes on the lock screen. */
    private var staticWallpaper = false

    /** The new-user guide hands the user over to these pages. */
    var fromGuide = false

    // ---- the themes ----
    private val themeList = mutableListOf<ThemeData>()
    private val dataFlow = MutableLiveData<List<ThemeData>>()
    private val loadingState = MutableLiveData<Boolean>()
    private var loading = false
    private var loadMoreEnabled = true
    private var noMoreData = false
    private var nextPage = 1

    // ---- the theme acted on and the answers ----
    private var currentTheme: ThemeData? = null
    private var actionType = 0
    private var busy = false
    private var host: WeakReference<FragmentActivity>? = null
    private var requestCode = 0
    private var lastWallpaperPath = ""
    private var resultPending = false
    private var selectedOption: Intent? = null
    private val successLive = MutableLiveData<Boolean>()
    private val scrollLive = MutableLiveData<Boolean>()
    private val wallpaperLive = MutableLiveData<Boolean>()
    private val ringLive = MutableLiveData<Boolean>()
    private val needVideoLive = MutableLiveData<Boolean>()

    /** The contacts the theme is set for; empty: for every call. */
    val contactList = mutableListOf<ContactInfo>()

    /** The theme also becomes the app's own current theme (not only the chosen contacts'). */
    private var needWallpaper = true

    /** The user asked to set the call show on these pages (a result that comes back is theirs). */
    var isSetShowRequested = false

    // ---- the ringtone ----
    private var ringtoneSelected = false
    private var ringtoneLoading = false
    var isPlaying = false

    /** Where in the video the ringtone starts (ms), and the same in seconds for the guide. */
    var seekTime = 0L
    val previewRingtone = MutableLiveData<Long>(0L)
    val ringtoneChanged = MutableLiveData<Boolean>()

    fun setThemeKey(key: String) {
        themeKey = key
    }

    fun setThemeType(type: Int) {
        themeType = type
    }

    fun setThemeSource(source: String) {
        this.source = source
    }

    fun setThemeTag(tag: String) {
        themeTag = tag
    }

    fun setThemePosition(position: Int) {
        startPosition = position
    }

    fun setPageIndex(index: Int) {
        pageIndex = index
        nextPage = index
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun setAutoPlay(fromWallpaper: Boolean) {
        this.fromWallpaper = fromWallpaper
    }

    fun setMuted(fromTab: Boolean) {
        this.fromTab = fromTab
    }

    fun setLoopEnabled(staticWallpaper: Boolean) {
        this.staticWallpaper = staticWallpaper
    }

    fun setRingtoneName(name: String) {
        ringtoneName = name
    }

    val fromPage: String
        get() = page

    fun setFromPage(page: String) {
        this.page = page
    }

    fun setExtraParam(param: String) {
        extraParam = param
    }

    fun getSource(): String = source

    fun getSourceName(): String = source

    fun getTrackSource(): String = source

    fun getPageSource(): String = page

    fun getTrackExtra(): String = extraParam

    fun getThemeCategory(): String = themeTag

    fun getCategoryName(): String = themeTag

    fun classifyTitle(): String = themeTag

    fun getStartPosition(): Int = startPosition

    /** The page to show first once the themes came: the start position, within the list. */
    fun getScrollPosition(): Int = startPosition.coerceIn(0, (themeList.size - 1).coerceAtLeast(0))

    fun isAutoPlay(): Boolean = fromWallpaper

    fun isWallpaperMode(): Boolean = fromWallpaper

    fun isBackHidden(): Boolean = fromTab

    fun isSetAsWallpaper(): Boolean = staticWallpaper

    fun isFromGuide(): Boolean = fromGuide

    /** The swipe guide still has to be shown (the user has not seen it). */
    fun isShowGuide(): Boolean = !FlagStore.isSixthFlagSet

    // ---- the themes ----

    fun getThemeList(): MutableList<ThemeData> = themeList

    fun getDataFlow(): LiveData<List<ThemeData>> = dataFlow

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun setLoading(loading: Boolean) {
        this.loading = loading
        loadingState.value = loading
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun isNoMoreData(): Boolean = noMoreData || !loadMoreEnabled

    /** Starts again from the first page the pages were opened with. */
    fun refreshThemes() {
        nextPage = pageIndex
        noMoreData = false
        loadPage()
    }

    fun loadInitialData() {
        if (themeList.isEmpty()) {
            loadPage()
        }
    }

    fun loadMore() {
        if (!isNoMoreData()) {
            loadPage()
        }
    }

    private fun loadPage() {
        if (loading) {
            return
        }
        setLoading(true)
        val page = nextPage
        viewModelScope.launch {
            val themes = withContext(Dispatchers.IO) { fetchPage(page) }
            if (themes.isEmpty()) {
                noMoreData = true
            } else {
                nextPage = page + 1
            }
            setLoading(false)
            dataFlow.value = themes
        }
    }

    /** One page of the category's themes from the server, else the one the store kept. */
    private suspend fun fetchPage(page: Int): List<ThemeData> {
        val categoryId = themeKey.toIntOrNull() ?: 0
        val classifyId = categoryId.toString()
        val result = try {
            repository.autoChangeUrlToRequestTheme(
                ThemeRequestData(categoryId, false, page, pageSize, 1, 1)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (result == null) {
            return ThemeDao.getClassThemeByPage(classifyId, page.toLong())
        }
        if (!result.hasNext) {
            noMoreData = true
        }
        ThemeDao.putClassTheme(result.list, classifyId, page.toLong())
        return result.list.filter { it.advertisement == null }
    }

    /** Whether the video of the page at [position] is in the video cache already. */
    fun checkVideoCache(position: Int) {
        val theme = themeList.getOrNull(position) ?: return
        theme.isDown = VideoCacheHelper.getCachedPath(theme.videoUrl) != null
    }

    /** What the user watched of a theme: [watchTime] of [totalTime] (s). */
    fun reportBrowse(watchTime: Long, totalTime: Long, id: String, title: String) {
        EventTracker.trackContent(StringDecoder.decode(""), id, "$watchTime/$totalTime", title)
    }

    // ---- the theme acted on ----

    fun getCurrentTheme(): ThemeData =
        currentTheme ?: themeList.getOrNull(startPosition) ?: ThemeData()

    fun setCurrentTheme(theme: ThemeData) {
        currentTheme = theme
    }

    fun currentPosition(): Int = themeList.indexOf(getCurrentTheme())

    fun isVideoTheme(): Boolean = getCurrentTheme().isVideo()

    /** 3 call show, 4 wallpaper, 5 ringtone, 6 WeChat call show, 7 download. */
    fun setActionType(type: Int) {
        actionType = type
    }

    fun isBusy(): Boolean = busy

    fun getSuccessLive(): LiveData<Boolean> = successLive

    fun getScrollLive(): LiveData<Boolean> = scrollLive

    fun getWallpaperLive(): LiveData<Boolean> = wallpaperLive

    fun getRingLive(): LiveData<Boolean> = ringLive

    fun getNeedVideoLive(): LiveData<Boolean> = needVideoLive

    fun getSelectedList(): MutableList<ContactInfo> = contactList

    fun isNeedRingtone(): Boolean = SettingCallShowManager.isRingtoneEnabled()

    fun isNeedWallpaper(): Boolean = needWallpaper

    fun setResultPending(pending: Boolean) {
        resultPending = pending
    }

    /**
     * Sets the current theme as the call show through the app's setting flow (permissions, the
     * video's download, the current theme saved): the answer comes on [getSuccessLive], or on
     * [getScrollLive] for the WeChat call show ([requestCode] 1002).
     */
    fun requestSetting(activity: FragmentActivity?, requestCode: Int) {
        activity ?: return
        host = WeakReference(activity)
        this.requestCode = requestCode
        isSetShowRequested = true
        busy = true
        val answer = if (requestCode == 1002) scrollLive else successLive
        SettingCallShowManager.setCurrentTheme(getCurrentTheme())
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            busy = false
            if (success) {
                ThemeDao.getCurrentSettingTheme()?.let { currentTheme = it }
            }
            answer.postValue(success)
        }
    }

    /** Sets the theme of the page the user is on as the call show. */
    fun applyPage(activity: Activity) {
        requestSetting(activity as? FragmentActivity, 1001)
    }

    /** The overlay permission came: the setting that waited on it goes on. */
    fun onOverlayPermissionGranted() {
        confirmSet()
    }

    /** The WeChat call show page answered: the WeChat setting goes on. */
    fun setSelectedOption(request: Intent?) {
        selectedOption = request
        if (request != null && actionType == 6) {
            confirmSet()
        }
    }

    /** Does what the user asked for ([setActionType]) on the current theme, permissions granted. */
    fun confirmSet() {
        when (actionType) {
            4 -> applyWallpaper()
            5 -> setRingtone()
            else -> {
                val activity = host?.get()
                if (activity == null || activity.isFinishing) {
                    (if (requestCode == 1002) scrollLive else successLive).value = false
                    return
                }
                requestSetting(activity, if (actionType == 6) 1002 else 1001)
            }
        }
    }

    /**
     * Fetches the current theme's wallpaper: the video for a video theme, else its picture. The
     * answer comes on [getWallpaperLive]; the file is at [wallpaperPath].
     */
    fun applyWallpaper() {
        val theme = getCurrentTheme()
        val video = theme.isVideo()
        val url = if (video) theme.videoUrl else theme.imageUrl.ifEmpty { theme.coverUrl }
        val path = if (video) {
            StoragePaths.getPicturePath(theme.title)
        } else {
            StoragePaths.getCreatedFilePath(theme.title)
        }
        lastWallpaperPath = path
        download(url, path, wallpaperLive)
    }

    fun wallpaperPath(): String = lastWallpaperPath

    /** A failed wallpaper can be set again without fetching it: its file is there. */
    fun canRetry(): Boolean = lastWallpaperPath.isNotEmpty() && File(lastWallpaperPath).isFile

    private fun setRingtone() {
        val theme = getCurrentTheme()
        ringtoneSelected = true
        setRingtoneLoading(true)
        download(theme.ringUrl.ifEmpty { theme.videoUrl },
            StoragePaths.getCreatedRingtoneFilePath(theme.title), ringLive)
    }

    private fun download(url: String, path: String, answer: MutableLiveData<Boolean>) {
        busy = true
        viewModelScope.launch {
            val file = try {
                SettingCallShowManager.getRepository().downThemeVideo(url, path).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            busy = false
            setRingtoneLoading(false)
            answer.value = file != null
        }
    }

    // ---- the ringtone ----

    fun getIsRingtoneSelected(): Boolean = ringtoneSelected

    fun setRingtoneLoading(loading: Boolean) {
        ringtoneLoading = loading
    }

    /** The ringtone was changed elsewhere: nothing of these pages is selected or playing. */
    fun resetRingtoneState() {
        ringtoneSelected = false
        isPlaying = false
        seekTime = 0L
        previewRingtone.postValue(0L)
    }
}
