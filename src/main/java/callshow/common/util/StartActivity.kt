/*
 * Sends every activity start through startActivitySafely, which returns true once startActivity
 * returns. It returns false when startActivity throws ActivityNotFoundException or
 * SecurityException. IntentLauncher, IntentHelper and ActivityStarter are Java-callable aliases
 * that behave the same.
 */
package callshow.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Starts an activity; a missing target or a refused start is logged, not thrown.
 */
fun startActivitySafely(context: Context, intent: Intent): Boolean {
    // Only these two exception types are caught; any other exception still reaches the caller.
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    } catch (e: SecurityException) {
        e.printStackTrace()
        false
    }
}

object IntentLauncher {
    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean = startActivitySafely(context, intent)
}

object IntentHelper {
    @JvmStatic
    fun startSafely(context: Context, intent: Intent): Boolean = startActivitySafely(context, intent)
}

object ActivityStarter {
    @JvmStatic
    fun start(context: Context, intent: Intent): Boolean = startActivitySafely(context, intent)
}
