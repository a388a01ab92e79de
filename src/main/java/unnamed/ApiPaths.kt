package unnamed

import com.quavafen.callshow.StringDecoder

/**
 * Paths of the app server's API, relative to its base URL.
 */
object ApiPaths {

    /** The category list of the "auto change" theme lists. */
    @JvmStatic
    fun categoryPath(): String = StringDecoder.decode("")
}
