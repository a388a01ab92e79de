/*
 * Builds path strings for the app's files under StorageUtils.getStorageDirPath(), the public
 * ringtones folder, external storage or the pictures folder, and keeps a little shared state: a
 * theme list, the current theme and one number format. Each path joins a base folder,
 * File.separator, decoded segments and the caller's name. The name is never checked. Most getters
 * create their folder before returning. getBasePath, getSubFilePath and getTempFilePath only build
 * strings. The results of mkdir and mkdirs are ignored, so a path is returned even when its folder
 * could not be made.
 */
package unnamed

import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

object StoragePaths {

    private var baseDirName = StringDecoder.decode("")
    private var tagKey = StringDecoder.decode("")
    /**
     * Each add or remove copies the backing array, and iterators read a snapshot, so a loop never
     * sees changes made while it runs.
     */
    private var themeList = CopyOnWriteArrayList<ThemeData>()
    /**
     * One instance serves every caller through getDecimalFormat. HALF_UP rounds a tie, such as a
     * dropped trailing 5, away from zero instead of using the DecimalFormat default, HALF_EVEN.
     */
    private val decimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * This stays null until setCurrentTheme is given a theme, and passing null clears it again.
     */
    private var currentTheme: ThemeData? = null


    @JvmStatic
    fun getBasePath(): String {
        return StorageUtils.getStorageDirPath() + File.separator + StringDecoder.decode("")
    }

    @JvmStatic
    fun getInstanceFilePath(name: String): String {
        // getCacheDir creates the cache folder first. The decoded segment is joined to name with
        // no separator between them.
        return getCacheDir() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("")
    }

    @JvmStatic
    fun getSubFilePath(name: String): String {
        return StorageUtils.getStorageDirPath() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("")
    }

    @JvmStatic
    fun getInstanceBasePath(): String {
        return getCacheDir() + File.separator + StringDecoder.decode("")
    }

    fun getCreatedFilePath(name: String): String {
        val filePath =
            StorageUtils.getStorageDirPath() + File.separator + StringDecoder.decode("");
        val file = File(filePath)
        file.mkdirs()
        return file.absolutePath + File.separator + name + StringDecoder.decode("")

    }

    /** The ringtone file fetched for the theme [name], in the app's folder. */
    fun getCreatedRingtoneFilePath(name: String): String {
        val file = File(getAppDir() + File.separator + StringDecoder.decode(""))
        file.mkdirs()
        return file.absolutePath + File.separator + name + StringDecoder.decode("")
    }

    /** Where the theme [name]'s ringtone goes for the system: the shared ringtones folder. */
    fun createRingtoneFilePath(name: String): String {
        // This is the public ringtones folder, outside the app's storage folder used by
        // getCreatedRingtoneFilePath, so the same name gives two different files.
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES)
        file.mkdirs()
        return file.absolutePath + File.separator + name + StringDecoder.decode("")
    }

    fun getCacheDir(): String {
        val filePath =
            StorageUtils.getStorageDirPath() + File.separator + StringDecoder.decode("");
        File(filePath).mkdirs()
        return filePath
    }


    fun getDecimalFormat() = decimalFormat

    /**
     * This returns the live list, not a copy, so a caller's changes are seen by every other user.
     */
    fun getThemeList() = this.themeList

    fun getAppDir(): String {
        val appPath = StorageUtils.getStorageDirPath() + File.separator + StringDecoder.decode("");
        val appDir = File(appPath)
        appDir.mkdirs()
        return appPath
    }

    fun getExternalFilePath(name: String): String {

        var path = Environment.getExternalStorageDirectory().toString() + File.separator + StringDecoder.decode("")

        val dir = File(path)
        // mkdir makes only one level, so this outer folder must exist before the inner one below
        // can be created.
        if (!dir.exists()) dir.mkdir()

        path = path + File.separator + StringDecoder.decode("")
        val dir1 = File(path)
        if (!dir1.exists()) dir1.mkdir()

        path = path + File.separator + name + StringDecoder.decode("")

        return path

    }

    fun getBrandFilePath(name: String): String {
        var path = Environment.getExternalStorageDirectory().toString() +
                File.separator + StringDecoder.decode("") +
                File.separator + StringDecoder.decode("")

        val dir = File(path)
        // mkdirs creates both joined levels in one call, unlike the two single-level steps in
        // getExternalFilePath.
        if (!dir.exists()) dir.mkdirs()

        path = path + File.separator + name + StringDecoder.decode("")

        return path

    }

    fun getPicturePath(name: String): String {

        val filePath =
            PathUtils.getExternalPicturesPath() + File.separator + StringDecoder.decode("");
        val file = File(filePath)
        file.mkdirs()
        return file.absolutePath + File.separator + name + StringDecoder.decode("")
    }

    fun getNamedPath(name: String): String {
        // getAppDir creates the app folder, whereas getTempFilePath only builds its string.
        return getAppDir() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("")
    }

    fun setCurrentTheme(el: ThemeData?) {
        currentTheme = el
    }

    fun getTempFilePath(name: String): String {
        return StorageUtils.getStorageDirPath() + File.separator + StringDecoder.decode("") + name + StringDecoder.decode("")
    }

    fun getCurrentTheme() = currentTheme

    // Builds the file path in the app directory and stores it under tagKey
    fun cacheThemeFile(name: String):String {
        var savePath = StoragePaths.getAppDir() + File.separator + name + StringDecoder.decode("")
        // Each call overwrites the value stored under tagKey, so only the last path is kept. The
        // file itself is not created here.
        PermissionPrefs.putString(tagKey,savePath)
        return savePath
    }

    fun getBaseDirName() = baseDirName

}
