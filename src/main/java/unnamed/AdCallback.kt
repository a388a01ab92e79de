package unnamed

/**
 * Told once an ad shown by [com.quavafen.callmodule.util.AdLoader2] is over: true when it was
 * shown and closed, false when it failed to load or to show.
 */
fun interface AdCallback {
    fun onResult(result: Boolean)
}
