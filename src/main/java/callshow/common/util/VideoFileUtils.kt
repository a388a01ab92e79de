package callshow.common.util

import java.io.File

/**
 * Copies a downloaded video to the folders the call screen reads from.
 */
object VideoFileUtils {

    /** Copies the file into each target path (file paths); true when every copy succeeded. */
    @JvmStatic
    fun copyVideoFiles(source: String, vararg targets: String?): Boolean {
        val from = File(source)
        if (!from.isFile) {
            return false
        }
        var ok = true
        for (target in targets) {
            if (target.isNullOrEmpty()) {
                continue
            }
            try {
                val to = File(target)
                to.parentFile?.mkdirs()
                from.copyTo(to, overwrite = true)
            } catch (e: Exception) {
                e.printStackTrace()
                ok = false
            }
        }
        return ok
    }
}
