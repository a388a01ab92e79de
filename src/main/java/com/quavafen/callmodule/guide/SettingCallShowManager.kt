/*
 * Keeps process-wide state for applying a chosen call-show theme: the current theme, a ringtone
 * flag and whether a video ringtone was set. startSettingCallShow picks a brand-specific
 * permission handler. Once permission is granted, it downloads the theme video on the IO
 * dispatcher. Each downloaded file passes through VideoDownloadCollector into
 * applyDownloadedVideo, which copies the files, sets the ringtone and persists the theme with
 * saveCurrentTheme. setCurrentTheme must be called first, because getCurrentTheme throws until a
 * theme is set.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.VideoFileUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.ActivityHelper
import unnamed.EventTracker
import unnamed.PermissionPrefs
import unnamed.StorageUtils
import unnamed.StoragePaths

object SettingCallShowManager {
    /**
     * Starts true and is cleared only when a video ringtone is set successfully; while true on the
     * non-video path, the theme's ringtone is pointed at the external copy.
     */
    private var ringtoneEnabled: Boolean = true
    private var currentTheme: ThemeData? = null
    private val repository = CallShowRepository()
    /**
     * Set to true as soon as a video ringtone is attempted, before its result is known.
     */
    private var videoRingtoneSet: Boolean = false
    
    fun setCurrentTheme(theme: ThemeData) {
        currentTheme = theme
    }

    /**
     * Throws UninitializedPropertyAccessException when no theme is set, so callers can test
     * hasCurrentTheme first.
     */
    fun getCurrentTheme(): ThemeData = currentTheme ?: throw UninitializedPropertyAccessException()

    fun hasCurrentTheme(): Boolean = currentTheme != null

    fun setRingtoneEnabled(enabled: Boolean) {
        ringtoneEnabled = enabled
    }

    fun isRingtoneEnabled(): Boolean = ringtoneEnabled

    fun isVideoRingtoneSet(): Boolean = videoRingtoneSet

    fun setVideoRingtoneSet(set: Boolean) {
        this.videoRingtoneSet = set
    }

    /**
     * Deletes every stored record flagged as current before the put, so only this theme stays
     * flagged afterwards; the wechat count runs after that deletion, so it cannot match a record
     * that was just removed.
     */
    fun saveCurrentTheme() {
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
            .build().remove()
        getCurrentTheme().isCurrentTheme = true
        getCurrentTheme().isTheme = true
        getCurrentTheme().isVideoDownloadSuccess = true
        // True if any stored record flagged as current wechat theme has the same video URL,
        // compared ignoring case.
        getCurrentTheme().isCurrentWechatTheme = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, getCurrentTheme().videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count() > 0

        ThemeDao.put(getCurrentTheme())
    }

    /**
     * The callback gets false at once when no theme is set or permission is denied; otherwise the
     * download path reports the result.
     */
    fun startSettingCallShow(activity: FragmentActivity, function: (success: Boolean) -> Unit) {
        if (currentTheme == null) {
            EventTracker.trackEvent(
                StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode("")
            )
            function.invoke(false)
            return
        }

        EventTracker.trackEvent(StringDecoder.decode(""), getCurrentTheme().title, StringDecoder.decode(""), StringDecoder.decode(""))

        // The brand is compared ignoring case, so Honor devices also use the Huawei handler.
        val settingPermission: ISettingPermission = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            HuaweiPermissionImpl(StringDecoder.decode(""))
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(StringDecoder.decode(""))
        } else {
            OVPermissionImpl(StringDecoder.decode(""))
        }

        EventTracker.trackShowEvent(StringDecoder.decode(""))

        settingPermission.checkAndRequestPermission(activity) { success ->
            if (success) {
                // Runs on IO because the collector calls applyDownloadedVideo, a worker-thread
                // method that does blocking file work, inside this coroutine.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // The theme is read again here because it is mutable shared state and the
                    // permission request completes asynchronously.
                    if (currentTheme == null) {
                        function.invoke(false)
                        return@launch
                    }

                    // Only video themes start a download; each emitted file is forwarded to
                    // applyDownloadedVideo.
                    if (getCurrentTheme().isVideo()) {
                        getRepository().downThemeVideo(
                            getCurrentTheme().videoUrl,
                            StoragePaths.getBrandFilePath(getCurrentTheme().id)
                        ).collect(VideoDownloadCollector(activity, function))
                    }
                }

            } else {
                function.invoke(false)
            }
        }
    }

    fun getRepository(): CallShowRepository {
        return repository
    }

    /**
     * Copies the downloaded video, then applies it as a video ringtone if supported, otherwise as
     * a plain ringtone path, and saves the theme.
     */
    @WorkerThread
    fun applyDownloadedVideo(
        activity: FragmentActivity,
        targetFile: File?,
        function: (success: Boolean) -> Unit
    ) {
        if (targetFile == null) {
            function.invoke(false)
            return
        }
        
        val extPath = StoragePaths.getExternalFilePath(getCurrentTheme().title)
        val internalPath = StoragePaths.getInstanceBasePath()

        // Both targets are cleared before copying so that no files from an earlier theme remain.
        StorageUtils.deleteRecursively(extPath)
        StorageUtils.deleteRecursively(internalPath)
        
        val moveSuccess = VideoFileUtils.copyVideoFiles(targetFile.absolutePath, extPath, internalPath)

        // If the target file is missing, take it from the cache directory instead
        val internalDir = File(internalPath)
        if (!internalDir.exists()) {
            val cacheDir = File(StoragePaths.getCacheDir())
            // listFiles returns null when the directory cannot be read, which the safe call turns
            // into false.
            if (cacheDir.listFiles()?.isNotEmpty() == true) {
                // The first cached entry whose path contains the internal path is moved into
                // place.
                cacheDir.listFiles()!!.find { it.absolutePath.contains(internalPath) }?.renameTo(internalDir)
            }
        }

        // The cache fallback above runs even when the copy failed, but a failed copy still reports
        // false.
        if (!moveSuccess) {
            function.invoke(false)
            return
        }

        // The video ringtone path returns early, so the theme's ringtone field is not set here.
        if (VideoRingtoneHelper.isSupported(activity)) {
            NewUserSettingActivity.setUseVideoRingtone(true)
            ActivityHelper.getInstance().getCurrent()?.setEnabled(false)
            videoRingtoneSet = true
            VideoRingtoneHelper.setVideoRingtone(activity, targetFile.absolutePath) { success ->
                if (success) {
                    setRingtoneEnabled(false)
                }

                // The theme is saved whether or not the system accepted the video ringtone, and
                // the callback receives that result.
                saveCurrentTheme()
                function.invoke(success)
            }
            return
        }

        // When the flag is on, the theme's ringtone points at the external copy and the theme
        // title is stored in preferences.
        if (ringtoneEnabled) {
            getCurrentTheme().ringtone = extPath
            PermissionPrefs.putString(StringDecoder.decode(""), getCurrentTheme().title)
        }

        saveCurrentTheme()
        function.invoke(true)
    }
}
