package unnamed

import com.quavafen.callshow.StringDecoder

/**
 * The wallpaper API's paths that the code keeps hidden (the list paths stand in WallpaperApi).
 */
object WallpaperPaths {

    @JvmStatic
    fun detailPath(): String = StringDecoder.decode("")
}
