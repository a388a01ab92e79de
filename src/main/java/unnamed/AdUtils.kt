/*
 * Shared helpers, mostly marked @JvmStatic so Java code can call them directly on the object.
 * Feature and style switches read booleans from MmkvStore under fixed keys, each with its own
 * default, while the ad gate combines two AppSettings flags. Other groups open multi-process
 * key-value stores and look up a fragment's activity, skipping one that is finishing or destroyed.
 * They also convert dp to pixels, pick guide colours by wrapping a style index, create coroutine
 * scopes and handler threads, and rebuild Stat objects from an uploaded batch. Reports gather
 * key-value pairs into a JSONObject, dropping nulls, and pass it to SensorsAnalyticsHelper under
 * an event name.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import androidx.fragment.app.Fragment
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.quavafen.callmodule.ui.fragment.OnAdInterstitialListener
import com.chideandroid.server.ctsbreeze.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.statistics.cache.repository.Stat
import com.obraren.tool.statistics.SensorsAnalyticsHelper
import com.obraren.tool.utils.AppHelper
import com.obraren.tool.utils.DebugModeUtils
import com.obraren.tool.utils.MmkvStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Helpers the whole app shares: the ad and feature switches, key-value stores, screen sizes
 * and colours, coroutine helpers, and the analytics reports of ads, permissions and dialogs.
 */
object AdUtils {

    // ---- switches (settings in the key-value store) ----

    const val KEY_PAID = "ad_utils_paid"
    /**
     * isOaidReady treats any non-empty value stored under this key as ready.
     */
    const val KEY_OAID = "ad_utils_oaid"
    const val KEY_ACTIVATED = "ad_utils_activated"
    const val KEY_GUIDE_ALLOWED = "ad_utils_guide_allowed"
    const val KEY_FEATURE_ENABLED = "ad_utils_feature_enabled"
    const val KEY_FORCED_PERMISSION_GUIDE = "ad_utils_forced_permission_guide"
    const val KEY_DENY_COOLDOWN = "ad_utils_deny_cooldown"
    const val KEY_NEVER_ASK_CHECK_DISABLED = "ad_utils_never_ask_check_disabled"
    const val KEY_RESTRICTED = "ad_utils_restricted"
    const val KEY_RINGTONE_PERMISSION_ENABLED = "ad_utils_ringtone_permission_enabled"
    const val KEY_SHOW_PERMISSION_LIST = "ad_utils_show_permission_list"
    const val KEY_ALTERNATE_STYLE = "ad_utils_alternate_style"
    const val KEY_LIGHT_TAB_STYLE = "ad_utils_light_tab_style"
    const val KEY_DEFAULT_TAB_STYLE = "ad_utils_default_tab_style"
    const val KEY_INNER_ATTRIBUTION = "ad_utils_inner_attribution"
    const val KEY_SIM_STATE_DISABLED = "ad_utils_sim_state_disabled"
    const val KEY_INSTALLED_APPS_DISABLED = "ad_utils_installed_apps_disabled"

    /**
     * Every switch below reads through here, and the second argument is the answer when the key
     * was never written. For example KEY_GUIDE_ALLOWED defaults to true and KEY_PAID to false.
     */
    private fun flag(key: String, default: Boolean) = MmkvStore.getBoolean(key, default)

    /** Ads may show: not while the app is under review or the cached switch holds them back. */
    @JvmStatic
    fun isAdEnabled(): Boolean = !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag()

    /**
     * canShowAd and isAdFree are fixed to isAdEnabled and its opposite, so the three always agree.
     */
    @JvmStatic
    fun canShowAd(): Boolean = isAdEnabled()

    @JvmStatic
    fun isAdFree(): Boolean = !isAdEnabled()

    /**
     * These two expose each AppSettings flag on its own; isAdEnabled is true only when both are
     * false.
     */
    @JvmStatic
    fun isAdBlocked(): Boolean = AppSettings.isCinemaFlag()

    @JvmStatic
    fun isAdRestricted(): Boolean = AppSettings.isCachedFlag()

    /** Nothing in the app sells anything, so every user is a trial (unpaid) user. */
    @JvmStatic
    fun isTrialUser(): Boolean = !flag(KEY_PAID, false)

    @JvmStatic
    fun isAllowed(): Boolean = flag(KEY_GUIDE_ALLOWED, true)

    @JvmStatic
    fun isFeatureEnabled(): Boolean = flag(KEY_FEATURE_ENABLED, true)

    @JvmStatic
    fun isForcedPermissionGuide(): Boolean = flag(KEY_FORCED_PERMISSION_GUIDE, false)

    @JvmStatic
    fun isDenyCooldownEnabled(): Boolean = flag(KEY_DENY_COOLDOWN, true)

    @JvmStatic
    fun isNeverAskCheckDisabled(): Boolean = flag(KEY_NEVER_ASK_CHECK_DISABLED, false)

    @JvmStatic
    fun isRestricted(): Boolean = flag(KEY_RESTRICTED, false)

    @JvmStatic
    fun isEnabled(): Boolean = flag(KEY_RINGTONE_PERMISSION_ENABLED, true)

    @JvmStatic
    fun shouldShowPermissionList(): Boolean = flag(KEY_SHOW_PERMISSION_LIST, true)

    @JvmStatic
    fun isAlternateStyle(): Boolean = flag(KEY_ALTERNATE_STYLE, false)

    @JvmStatic
    fun isLightTabStyle(): Boolean = flag(KEY_LIGHT_TAB_STYLE, false)

    @JvmStatic
    fun usesDefaultTabStyle(): Boolean = flag(KEY_DEFAULT_TAB_STYLE, true)

    @JvmStatic
    fun isInnerAttribution(): Boolean = flag(KEY_INNER_ATTRIBUTION, false)

    @JvmStatic
    fun isSimStateDisabled(): Boolean = flag(KEY_SIM_STATE_DISABLED, false)

    @JvmStatic
    fun isInstalledAppListDisabled(): Boolean = flag(KEY_INSTALLED_APPS_DISABLED, false)

    /** A device that has not been activated yet. */
    @JvmStatic
    fun isNewUser(): Boolean = !flag(KEY_ACTIVATED, false)

    /**
     * Because of the empty default, a missing key and a stored empty string both count as not
     * ready.
     */
    @JvmStatic
    fun isOaidReady(): Boolean = !TextUtils.isEmpty(MmkvStore.getString(KEY_OAID, ""))

    @JvmStatic
    fun isDebugMode(): Boolean = DebugModeUtils.isTestMode()

    // ---- the phone ----

    @JvmStatic
    fun isOppo(): Boolean {
        // The brand is lowercased first, so any casing of the three names matches; every other
        // brand returns false.
        val brand = Build.BRAND.lowercase()
        return brand == "oppo" || brand == "realme" || brand == "oneplus"
    }

    /** A system older than Android 10. */
    @JvmStatic
    fun isLegacyRom(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /** A system on which permissions are granted through the newer settings flow (Android 10+). */
    @JvmStatic
    fun isNewFlowRom(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isAccessibilityEnabled(context: Context, service: Class<*>): Boolean {
        // When the setting is null, no accessibility service is enabled, and the method returns
        // false early.
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        // The setting lists flattened component names separated by colons, so this service's own
        // flattened name is compared with each entry, ignoring case.
        val name = ComponentName(context, service).flattenToString()
        return enabled.split(':').any { it.equals(name, ignoreCase = true) }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isServiceRunning(context: Context, className: String?): Boolean {
        // getRunningServices is deprecated, and on Android 8 and later it returns only the
        // caller's own services, so in practice this finds only this app's classes.
        val manager = context.getSystemService(ActivityManager::class.java) ?: return false
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    // ---- key-value stores ----

    @JvmStatic
    fun getMmkv(id: String): MMKV = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)

    /**
     * getPrefs and getStorage are aliases of getMmkv, so each opens the store in multi-process
     * mode and several app processes can share its data.
     */
    @JvmStatic
    fun getPrefs(id: String): MMKV = getMmkv(id)

    @JvmStatic
    fun getStorage(id: String): MMKV = getMmkv(id)

    // ---- fragments and activities ----

    private fun aliveActivity(fragment: Fragment): Activity? =
        fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }

    /**
     * All six Activity getters go through aliveActivity, so a detached fragment, or one whose
     * activity is finishing or destroyed, yields null.
     */
    @JvmStatic
    fun activityOf(fragment: Fragment): Activity? = aliveActivity(fragment)

    @JvmStatic
    fun getAliveActivity(fragment: Fragment): Activity? = aliveActivity(fragment)

    @JvmStatic
    fun getAttachedActivity(fragment: Fragment): Activity? = aliveActivity(fragment)

    @JvmStatic
    fun getHostActivity(fragment: Fragment): Activity? = aliveActivity(fragment)

    @JvmStatic
    fun getAdHost(fragment: Fragment): Activity? = aliveActivity(fragment)

    @JvmStatic
    fun getAdView(fragment: Fragment): Activity? = aliveActivity(fragment)

    /**
     * Unlike the getters above, this returns the fragment's context with no check on its
     * activity's state.
     */
    @JvmStatic
    fun attachedContext(fragment: Fragment): Context? = fragment.context

    /**
     * The video wallpaper fetched to [path] becomes the live wallpaper's video, and the system's page
     * that sets the live wallpaper opens over the app's top screen ([type]: the scene it comes from);
     * [listener] hears when that is done.
     */
    @JvmStatic
    fun showAdInterstitial(path: String, type: Int, listener: OnAdInterstitialListener) {
        // Uses the top activity when there is one and falls back to the application context
        // otherwise.
        val context = ActivityHelper.getInstance().topActivity ?: AppContextHolder.getContext()
        val video = File(path)
        // When the path is missing or is a directory, the copy and the wallpaper call are skipped,
        // but onClose below still runs.
        if (video.isFile) {
            val dir = VideoWallpaperService.videoDir(context)
            // The directory is created before the copy so the copy has its parent; when the
            // directory already exists, mkdirs just returns false and that result is ignored.
            dir.mkdirs()
            // The copy keeps the base name, forces an .mp4 extension and overwrites any earlier
            // file of that name. For example /x/clip.webm becomes clip.mp4 in the wallpaper
            // directory; a copy failure throws before either callback runs.
            video.copyTo(File(dir, video.nameWithoutExtension + ".mp4"), true)
            // onAdInterstitialShow runs only when setVideoWallpaper reports success.
            if (VideoWallpaperService.setVideoWallpaper(context)) {
                listener.onAdInterstitialShow()
            }
        }
        // Runs on every path that does not throw, after any show callback.
        listener.onClose()
    }

    /** The permission callback's default answer to "denied for good": nothing more to do. */
    @JvmStatic
    fun onForceDenied(callback: Any?) {
    }

    @JvmStatic
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        AppHelper.setStatusBarLightMode(activity, light)
    }

    /**
     * setImmersive, configure and showBanner all forward here unchanged, so each only sets the
     * status bar's light mode.
     */
    @JvmStatic
    fun setImmersive(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)

    @JvmStatic
    fun configure(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)

    @JvmStatic
    fun showBanner(activity: Activity, light: Boolean) = setStatusBarLight(activity, light)

    // ---- statistics cache ----

    /** The events of an uploaded batch (the request data `StatStore` builds), marked uploaded. */
    @JvmStatic
    fun parseStats(json: JSONObject?): List<Stat>? {
        // A null object, or one without the list array, gives null rather than an empty list.
        // Entries that are not JSON objects are skipped, so the result can be shorter than the
        // array.
        val list = json?.optJSONArray(StatStore.KEY_LIST) ?: return null
        val stats = ArrayList<Stat>(list.length())
        for (i in 0 until list.length()) {
            val item = list.optJSONObject(i) ?: continue
            val stat = Stat()
            stat.sessionId = item.optString(StatStore.KEY_SESSION_ID)
            stat.eventName = item.optString(StatStore.KEY_EVENT_NAME)
            stat.content = item.optString(StatStore.KEY_CONTENT)
            // optString and optLong return an empty string and 0 for missing fields instead of
            // throwing.
            stat.statCacheTime = item.optLong(StatStore.KEY_TIME)
            stat.uploadEnable = true
            stat.uploadSuccess = true
            stats.add(stat)
        }
        return stats
    }

    // ---- threads and coroutines ----

    @JvmStatic
    fun createHandler(name: String, callback: Handler.Callback): Handler {
        // The thread must be started before its looper is read, because a HandlerThread has no
        // looper until it runs. Nothing here quits the thread, so stopping it is left to the
        // caller.
        val thread = HandlerThread(name)
        thread.start()
        return Handler(thread.looper, callback)
    }

    /**
     * With SupervisorJob, one failing child does not cancel its siblings or the scope, unless the
     * given context carries its own Job, which replaces it.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)

    @JvmStatic
    @JvmOverloads
    fun cancelJob(job: Job?, cause: CancellationException? = null) {
        job?.cancel(cause)
    }

    /**
     * These three suspend wrappers all forward to the coroutine delay, which suspends the
     * coroutine without blocking its thread.
     */
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    suspend fun delayMillis(millis: Long) = kotlinx.coroutines.delay(millis)

    suspend fun waitMillis(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Milliseconds to whole seconds. */
    @JvmStatic
    fun normalizeTime(millis: Long): Long = millis / 1000L

    // ---- sizes ----

    @JvmStatic
    fun dp(dp: Int): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), android.content.res.Resources.getSystem().displayMetrics
    )

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example 3 dp
     * at density 2.75 is 8.25 px and becomes 8; the system display metrics are used, not an
     * activity's.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp(dp) + 0.5f).toInt()

    /**
     * Same rounding, but with the context's own display metrics, which can differ from the system
     * ones.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    /** A size written as "12", "12dp" or "12px", in pixels. */
    @JvmStatic
    fun parseDimension(value: String?): Float {
        // Null, empty or whitespace-only text gives 0.
        if (value.isNullOrBlank()) {
            return 0f
        }
        // Lowercasing lets 12DP and 12Px match the suffix checks below, and the trim drops
        // surrounding spaces.
        val text = value.trim().lowercase()
        return try {
            when {
                // A px value is taken as pixels unchanged; for example " 12px " gives 12.0, while
                // "12" and "12dp" are both converted from dp.
                text.endsWith("px") -> text.removeSuffix("px").toFloat()
                text.endsWith("dp") -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, text.removeSuffix("dp").toFloat(),
                    android.content.res.Resources.getSystem().displayMetrics
                )
                else -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, text.toFloat(),
                    android.content.res.Resources.getSystem().displayMetrics
                )
            }
        } catch (e: NumberFormatException) {
            // A malformed number, such as 12em or a bare px with nothing before it, gives 0
            // instead of throwing.
            0f
        }
    }

    // ---- the permission guide's colours and images, by guide style or ROM level ----

    private const val THEME_COLOR = 0xFF2F7CF6.toInt()
    private const val HIGHLIGHT_COLOR = 0xFFFF8A00.toInt()
    private const val SWITCH_OFF_COLOR = 0xFFCCCCCC.toInt()
    /**
     * Style indices choose from these four colours; index 0 is the theme colour.
     */
    private val styleColors = intArrayOf(THEME_COLOR, 0xFF00C389.toInt(), 0xFF0A84FF.toInt(), 0xFFFF6A00.toInt())

    /**
     * floorMod wraps any index into 0..3, negatives included. For example style 5 gives index 1
     * and style -1 gives index 3.
     */
    private fun styleColor(style: Int): Int = styleColors[Math.floorMod(style, styleColors.size)]

    @JvmStatic
    fun getThemeColor(style: Int): Int = styleColor(style)

    /**
     * An unchecked switch always gets the grey off colour, whatever the style.
     */
    @JvmStatic
    fun getSwitchColor(style: Int, checked: Boolean): Int = if (checked) styleColor(style) else SWITCH_OFF_COLOR

    @JvmStatic
    fun getLevelColor(level: Int): Int = styleColor(level)

    /**
     * The level is ignored, so every level gets the same highlight.
     */
    @JvmStatic
    fun getHighlightColor(level: Int): Int = HIGHLIGHT_COLOR

    /** A colour as "#RRGGBB" text, for HTML. */
    @JvmStatic
    fun formatCode(level: Int): String = String.format("#%06X", styleColor(level) and 0xFFFFFF)

    /**
     * Returns formatCode's colour text rather than a name. The mask there drops alpha, so style 0
     * gives #2F7CF6.
     */
    @JvmStatic
    fun getDisplayName(style: Int): String = formatCode(style)

    @JvmStatic
    fun toColor(value: Any?): Int = when (value) {
        is Int -> value
        is String -> try {
            // parseColor accepts #RRGGBB, #AARRGGBB or a known colour name; rejected text falls
            // back to the theme colour, as does any value that is neither Int nor String, null
            // included.
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            THEME_COLOR
        }
        else -> THEME_COLOR
    }

    /**
     * Every level gets the same guide image.
     */
    @JvmStatic
    fun getGuideImageRes(level: Int): Int = R.drawable.common_guide_finger

    /** The event type reported for a permission type; 0 for a type that is not reported. */
    @JvmStatic
    fun getEventType(permissionType: Int): Int = when (permissionType) {
        // Only these six types are reported with their own number; for example 31 gives 31 and 4
        // gives 0.
        1, 2, 3, 31, 32, 100 -> permissionType
        else -> 0
    }

    // ---- reports (analytics events) ----

    private fun send(event: String?, vararg properties: Pair<String, Any?>) {
        // Null values are left out, so the event carries only properties that have a value.
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) {
                json.put(key, value)
            }
        }
        // Every report in this object ends here, except the JSONObject form of trackEvent, and
        // reportJson through it, which hand their object on directly.
        SensorsAnalyticsHelper.trackEvent(event, json)
    }

    @JvmStatic
    fun trackEvent(event: String?, element: String?) = send(event, "element" to element)

    /**
     * A null properties object is replaced by an empty one, so the helper always receives a
     * JSONObject.
     */
    @JvmStatic
    fun trackEvent(event: String?, properties: JSONObject?) = SensorsAnalyticsHelper.trackEvent(event, properties ?: JSONObject())

    @JvmStatic
    fun trackEvent(event: String?, action: Int, module: String?) = send(event, "action" to action, "module" to module)

    @JvmStatic
    fun trackPermissionResult(event: String?, eventType: Int, granted: Boolean) =
        send(event, "type" to eventType, "granted" to granted)

    @JvmStatic
    fun report(event: String?, value: String?) = send(event, "value" to value)

    /**
     * reportShow and reportClick add a fixed action text, so callers supply only the element and
     * value.
     */
    @JvmStatic
    fun reportShow(event: String?, value: String?) = send(event, "action" to "show", "value" to value)

    @JvmStatic
    fun reportClick(event: String?, element: String?, value: String?) =
        send(event, "action" to "click", "element" to element, "value" to value)

    @JvmStatic
    fun reportJson(event: String?, properties: JSONObject?) = trackEvent(event, properties)

    @JvmStatic
    fun reportLoadResult(sessionId: String?, positionId: String?, sourceType: String?, code: Int, message: String?) =
        send(
            "ad_load_result", "session_id" to sessionId, "position_id" to positionId,
            "source_type" to sourceType, "code" to code, "message" to message
        )

    @JvmStatic
    fun reportResult(success: Boolean, method: Int, elapsedMillis: Long) =
        send("device_id_result", "success" to success, "method" to method, "elapsed" to elapsedMillis)

    @JvmStatic
    fun trackDialogShow(dialogType: Int) = send("privacy_dialog_show", "dialog_type" to dialogType)

    @JvmStatic
    fun trackButtonClick(dialogType: Int, button: Int) =
        send("privacy_dialog_click", "dialog_type" to dialogType, "button" to button)

    @JvmStatic
    fun trackLinkClick(dialogType: Int, link: Int) =
        send("privacy_link_click", "dialog_type" to dialogType, "link" to link)

    /**
     * The category is sent as its toString text, and a null category drops the key from the event.
     */
    @JvmStatic
    fun recordAction(category: Any?, action: Int) =
        send("privacy_action", "category" to category?.toString(), "action" to action)

    /** The web link with the ad path (entrance, source) as query parameters it does not carry yet. */
    @JvmStatic
    fun resolveAdPath(url: String?, adPath: SceneAdPath?): String? {
        // A null or empty URL is returned unchanged.
        if (TextUtils.isEmpty(url)) return url
        // Without an ad path, a fresh SceneAdPath supplies the entrance and source values.
        val path = adPath ?: SceneAdPath()
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        val params = mapOf(StringDecoder.decode("") to path.activityEntrance, StringDecoder.decode("") to path.activitySource)
        for ((key, value) in params) {
            // A parameter is added only when its key is non-empty and the URL has no non-empty
            // value for it, so a value already in the URL wins over the ad path's.
            if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(uri.getQueryParameter(key))) {
                // A null value is written as an empty parameter rather than skipped.
                builder.appendQueryParameter(key, value ?: "")
            }
        }
        return builder.build().toString()
    }
}
