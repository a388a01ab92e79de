/*
 * Copies InsidePushDialog's autowired style field from the Intent that launched it. ARouter runs
 * this when the activity calls ARouter.getInstance().inject(this).
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any target other than an InsidePushDialog throws ClassCastException here.
        val substitute: InsidePushDialog = target as InsidePushDialog
        // The current value is the default, so a missing extra leaves style at -1.
        substitute.style =
            substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.style)
    }
}
