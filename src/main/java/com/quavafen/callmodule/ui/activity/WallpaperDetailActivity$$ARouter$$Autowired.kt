/*
 * Copies launch-intent extras into the matching fields of a WallpaperDetailActivity, keeping each
 * field's current value when its extra is absent, so the activity's defaults survive. It first
 * fetches the routing framework's SerializationService into a field, then reads a boolean, a long
 * and three strings.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any other type, or null, as target makes this cast throw.
        val substitute = target as WallpaperDetailActivity
        substitute.isDynamicWallpaper = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.isDynamicWallpaper)
        substitute.id = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.id)
        // Strings are read from the extras Bundle only when it exists; otherwise the field keeps
        // its value.
        substitute.title = if (null == substitute.intent.extras) substitute.title else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.title)
        substitute.sourceUrl = if (null == substitute.intent.extras) substitute.sourceUrl else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.sourceUrl)
        substitute.sourceUrlSmall = if (null == substitute.intent.extras) substitute.sourceUrlSmall else substitute.intent.extras!!.getString(StringDecoder.decode(""), substitute.sourceUrlSmall)
    }
}
