/*
 * A settings screen that shows how much space Glide's photo cache and the app directory take
 * together, and lets the user switch a call-show flag, clear those two locations or open an
 * account page. initView sets the item titles, restores the toggle from FlagStore and starts a
 * background measurement. That measurement walks both locations with getFileSize, formats the
 * total with computeFileSize and writes it into the clean-cache item on the main thread. onClick
 * routes taps. The clean action deletes both locations on an IO coroutine, then measures and
 * displays them again the same way.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdSdkBootstrap
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StoragePaths
import unnamed.StorageUtils
import unnamed.AdUtils

class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common),
    View.OnClickListener {
    /**
     * Units are binary multiples: 1024 bytes, then 1,048,576, then 1,073,741,824.
     */
    val K_SIZE = 1024L

    val M_SIZE = K_SIZE * K_SIZE

    val G_SIZE = K_SIZE * K_SIZE * K_SIZE

    /**
     * The only work done here is starting the cache-size measurement.
     */
    private fun getData() {
        initCacheCount()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

    }

    /**
     * File walking runs on Dispatchers.IO, and only the finished text is passed to the main
     * thread. If Glide returns no directory, the safe call plus toString gives the path text null,
     * which getFileSize counts only if such a file exists.
     */
    private fun initCacheCount() {
        launch(Dispatchers.IO) {
            val cacheDir = Glide.getPhotoCacheDir(this@SettingCommonActivity)
            val cacheSize = cacheDir?.absolutePath.toString()
            val audioSize = StoragePaths.getAppDir()
            val getCacheSize = getFileSize(cacheSize) + getFileSize(audioSize)
            val sizeValue = computeFileSize(getCacheSize)
            // Views may only be touched on the main thread, so the label update switches back to
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                binding.itemCleanCache.setText(sizeValue)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            for (index in 0 until 10) {
            }
        }
    }

    /**
     * Joins the number and unit from computeFileSizeAndUnit with one decimal place, for example
     * 1536 bytes gives 1.5 followed by the kilobyte-range unit. That array is always created with
     * two slots, so the size check never fails.
     */
    private fun computeFileSize(fileSize: Long): String {
        var size = ""
        var array = computeFileSizeAndUnit(fileSize, 1)
        if (array.size == 2) {
            size = array[0] + array[1]
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return size
    }

    /**
     * Picks the largest unit whose threshold the size reaches and divides by it. Examples: 2048
     * bytes gives 2.0 and is whole, so it is shown as 2; 1280 bytes gives 1.25 and HALF_UP at
     * scale 1 makes it 1.3; 500 bytes stays in bytes as 500.
     */
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String?> {
        var bigDecimal: BigDecimal
        val array = arrayOfNulls<String>(2)
        val byteCount = fileSize.toDouble()
        if (fileSize < K_SIZE) {
            bigDecimal = BigDecimal(byteCount)
            array[1] = StringDecoder.decode("")
        } else if (fileSize < M_SIZE) {
            bigDecimal = BigDecimal(byteCount / K_SIZE)
            array[1] = StringDecoder.decode("")
        } else if (fileSize < G_SIZE) {
            bigDecimal = BigDecimal(byteCount / M_SIZE)
            array[1] = StringDecoder.decode("")
        } else {
            bigDecimal = BigDecimal(byteCount / G_SIZE)
            array[1] = StringDecoder.decode("")
        }
        // Whole values drop the decimal part entirely, so 2.0 is shown as 2, not 2.0.
        if (bigDecimal.toDouble() % 1.0 == 0.0) {
            array[0] = bigDecimal.toFloat().toLong().toString()
        } else {
            array[0] = bigDecimal.setScale(scale, RoundingMode.HALF_UP).toFloat().toString()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return array
    }

    /**
     * Returns Glide's disk cache directory under its default name. A missing directory turns into
     * the path text null, just as in initCacheCount.
     */
    private fun getCacheDir(context: Context): String {
        val file = Glide.getPhotoCacheDir(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
        val path = file?.absolutePath.toString()
        for (index in 0 until 10) {
        }
        return path
    }

    /**
     * Recursively adds up file lengths under path. A path that does not exist counts as 0, and a
     * plain file counts its own length.
     */
    private fun getFileSize(path: String): Long {
        var size: Long = 0
        var file = File(path)
        if (file.exists()) {
            if (file.isDirectory()) {
                for (content in file.listFiles()) {
                    size += getFileSize(content.absolutePath)
                }
            } else {
                size += file.length()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return size
    }

    /**
     * Sets the titles of the three setting rows.
     */
    private fun initActionBar() {
        binding.itemCallShow.setTitle(StringDecoder.decode(""))
        binding.itemCleanCache.setTitle(StringDecoder.decode(""))
        binding.itemLogoutAccount.setTitle(StringDecoder.decode(""))
    }

    /**
     * Ad setup and titles come first. The size measurement then starts in the background, and the
     * toggle is restored from the stored flag.
     */
    override fun initView(savedInstanceState: Bundle?) {
        AdUtils.configure(this, true)
        initActionBar()
        getData()
        binding.itemCallShow.setToggleOn(FlagStore.isFirstFlagSet)
    }

    /**
     * Each branch is matched by the view id of the tapped item.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.item_call_show -> {
                // The toggle is flipped first and then read back, so useCallShow holds the new
                // state, not the old one.
                binding.itemCallShow.setToggleOn(!binding.itemCallShow.isOn())
                val useCallShow = binding.itemCallShow.isOn()
                if (useCallShow) {
                    launch {
                        // Saving the flag and the toast are handed to SystemUtil.requestAndRun as
                        // its block, so they happen only when that call runs the block.
                        SystemUtil.requestAndRun(this@SettingCommonActivity) {
                            FlagStore.setFirstFlag(useCallShow)
                            ToastUtils.showLong(StringDecoder.decode(""))
                        }
                        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                } else {
                    // Turning the feature off asks for confirmation first. Confirming stores
                    // false, and the other callback turns the toggle back on so the screen matches
                    // the stored flag.
                    val checkDialog = CheckCloseCallShowDialog(this)
                    checkDialog.setListener(
                        onConfirm = {
                            checkDialog.dismiss()
                            FlagStore.setFirstFlag(useCallShow)
                            ToastUtils.showLong(StringDecoder.decode(""))
                        },
                        listener = {
                            checkDialog.dismiss()
                            binding.itemCallShow.setToggleOn(true)
                        }
                    )
                    checkDialog.show()
                }
            }
            R.id.item_clean_cache -> {
                // Clearing only starts after the user accepts this dialog. The negative button
                // just closes it.
                AlertDialog.Builder(this@SettingCommonActivity).setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode("")) { dialog, _ ->
                        dialog.dismiss()
                        cleanCache()
                    }
                    .setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
                        dialog.dismiss()
                    }.create()
                    .show()
            }
            // The account item opens a page through AdSdkBootstrap.
            R.id.item_logout_account -> AdSdkBootstrap.openActivityPage(this)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Deletion and the new measurement both run on Dispatchers.IO. Only the label update switches
     * to Main.
     */
    private fun cleanCache() {
        launch(Dispatchers.IO) {
            try {
                // The cache path is fetched before the cache is cleared, so it can be measured
                // again afterwards.
                var cacheSize = getCacheDir(this@SettingCommonActivity)
                // Glide requires clearDiskCache to be called off the main thread, which this IO
                // coroutine provides.
                cleanDiskCache(this@SettingCommonActivity)
                var audioSize = StoragePaths.getAppDir()
                StorageUtils.deleteRecursively(audioSize)
                // Measuring again after deletion shows whatever is left, normally 0 bytes,
                // displayed as 0 with the byte unit.
                var getCacheSize = getFileSize(cacheSize)
                var getAudioSize = getFileSize(audioSize)
                var sizeValue = computeFileSize(getCacheSize + getAudioSize)
                withContext(Dispatchers.Main) {
                    binding.itemCleanCache.setText(sizeValue)
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                // Any failure during clearing is only printed, and the label keeps its previous
                // value.
                e.printStackTrace()
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Clears Glide's disk cache for the given context. Callers must already be on a background
     * thread.
     */
    private fun cleanDiskCache(ctx: Context) {
        Glide.get(ctx).clearDiskCache()
        for (index in 0 until 10) {
        }
    }
}
