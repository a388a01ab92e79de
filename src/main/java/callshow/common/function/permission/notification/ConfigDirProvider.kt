package callshow.common.function.permission.notification

import unnamed.AppContextHolder
import java.io.File

/**
 * Where downloaded configuration files are kept: a folder in the app's private files.
 */
object ConfigDirProvider {

    private const val DIR_NAME = "config"

    @JvmStatic
    fun getConfigDir(): File {
        val dir = File(AppContextHolder.getContext().filesDir, DIR_NAME)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
