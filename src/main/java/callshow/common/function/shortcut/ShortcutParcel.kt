package callshow.common.function.shortcut

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A shortcut into the app (from an after-call dialog or a notification): its type, the page
 * URL to open, and the code and extra it reports.
 */
@Parcelize
class ShortcutParcel(
    val type: ShortcutType,
    val url: String?,
    private val shortcutCode: String?,
    val extra: String?
) : Parcelable {
    fun getShortcutCode(): String? = shortcutCode
}
