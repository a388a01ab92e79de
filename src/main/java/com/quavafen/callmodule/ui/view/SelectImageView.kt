/*
 * A selectable image tile that inflates its layout into itself and keeps two children: a main
 * image and an overlay image. setData loads a URL into the main image with Glide. setSelect shows
 * or hides the overlay. The two calls are independent, so selection state survives a new image
 * load.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.CommonUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.bumptech.glide.Glide

class SelectImageView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private var iv: ImageView? = null
    private var ivAfter: ImageView? = null
    init {
        // With attachToRoot true the returned view is this layout, so the lookups below search its
        // own children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        ivAfter = view.findViewById(R.id.select_iv_before_img)
        iv = view.findViewById(R.id.select_iv)
    }
    fun setData(url: String){
        iv?.let {
            // Glide ties the request to the context's lifecycle, and a new load into the same
            // ImageView replaces any earlier one. RESOURCE caches only the decoded result on disk,
            // not the original download. asBitmap is required for the bitmap cross-fade
            // transition.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(CommonUtil.getPlaceholder())
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(it)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The show and hide extensions come from the base module; only the overlay changes, and the
     * main image is untouched.
     */
    fun setSelect(isSelect: Boolean) {
        if (isSelect) {
            ivAfter?.show()
        } else {
            ivAfter?.hide()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
