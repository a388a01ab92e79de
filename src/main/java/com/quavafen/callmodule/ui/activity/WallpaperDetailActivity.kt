/*
 * Shows one wallpaper described by route extras and lets the user apply it. initView injects the
 * extras into the annotated fields and wires the back and set buttons. For a static wallpaper, it
 * also loads sourceUrl into the image view with Glide while the loading view is shown. Pressing
 * set builds a ThemeData from the same fields and passes it to a WallpaperSettingHelper created on
 * first use. That helper's result callback shows a toast on success and hides the loading view.
 */
package com.quavafen.callmodule.ui.activity

import android.widget.ImageView
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import callshow.common.function.permission.notification.NotificationBadge
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    @Autowired
    @JvmField
    var isDynamicWallpaper: Boolean = false
    @Autowired
    @JvmField
    var id: Long = 0L
    @Autowired
    @JvmField
    var title: String = StringDecoder.decode("")
    @Autowired
    @JvmField
    var sourceUrl: String = StringDecoder.decode("")
    @Autowired
    @JvmField
    var sourceUrlSmall: String = StringDecoder.decode("")

    /**
     * Built lazily, so the callback, which touches binding, is registered only when a wallpaper is
     * first set. The callback posts to the main thread, so the view work runs there whatever
     * thread reports the result.
     */
    private val wallpaperSettingHelperLazy: Lazy<WallpaperSettingHelper> = lazy {
        WallpaperSettingHelper().also {
            // On the main thread: toast on success, then hide the loading view
            it.setResultCallback { success ->
                ThreadUtils2.runOnMainThread {
                    if (success) {
                        ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
                    }
                    NotificationBadge.hideView(binding.loadingView)
                }
            }
        }
    }

    private val wallpaperSettingHelper: WallpaperSettingHelper
        get() { return wallpaperSettingHelperLazy.value }

    /**
     * Maps the injected fields onto a ThemeData with type 2 and isTheme set. For a dynamic
     * wallpaper, sourceUrl becomes the video and sourceUrlSmall the cover. Otherwise sourceUrl is
     * the cover and videoUrl is not touched. The id is stored as its decimal string, so 42L
     * becomes "42".
     */
    private fun createNewThemeData(): ThemeData {
        return ThemeData().also { theme ->
            theme.id = id.toString()
            theme.isTheme = true
            theme.title = title
            theme.type = 2
            if (isDynamicWallpaper) {
                theme.videoUrl = sourceUrl
                theme.detailCoverUrl = sourceUrlSmall
            } else {
                theme.detailCoverUrl = sourceUrl
            }
        }
    }

    private fun startSetWallpaper() {
        binding.loadingView.show(StringDecoder.decode(""))

        wallpaperSettingHelper.setWallpaper(
            this,
            lifecycleScope,
            "",
            createNewThemeData(),
            isDynamicWallpaper
        )
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // Must run before the isDynamicWallpaper check below, or the fields would still hold their
        // defaults.
        ARouter.getInstance().inject(this)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.setWallpaperButton.setOnClickListener {
            startSetWallpaper()
        }

        if (!isDynamicWallpaper) {
            binding.loadingView.show(StringDecoder.decode(""))

            // DATA caches the original downloaded bytes on disk. If the load fails, the loading
            // view is hidden and no bitmap is set.
            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomViewTarget<ImageView, Bitmap>(binding.wallpaperImage) {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.wallpaperImage.setImageBitmap(bitmap)
                        binding.loadingView.hide()
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.loadingView.hide()
                    }
                })
        }
    }
}
