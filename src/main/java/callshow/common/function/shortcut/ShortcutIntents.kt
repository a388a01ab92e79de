package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens the app from a shortcut, carrying the shortcut.
 */
object ShortcutIntents {

    const val EXTRA_SHORTCUT = "shortcut_parcel"

    @JvmStatic
    fun create(context: Context, parcel: ShortcutParcel): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        intent.putExtra(EXTRA_SHORTCUT, parcel)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }
}
