package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * What an image view loads: its source (an address, a file, a resource id or a drawable).
 */
class ImageRequest {
    var source: Any? = null
        private set

    fun source(source: Any?) {
        this.source = source
    }
}

/** Loads the image the request names into this view, through Glide. */
fun ImageView.load(block: ImageRequest.() -> Unit) {
    val request = ImageRequest().apply(block)
    Glide.with(this).load(request.source).into(this)
}
