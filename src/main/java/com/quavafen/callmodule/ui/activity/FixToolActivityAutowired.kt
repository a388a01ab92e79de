/*
 * Copies the routed fromPath extra from the intent into FixToolActivity.fromPath. It keeps the
 * current value when the intent has no extras or lacks the key.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

/**
 * 自动生成注解,从intent获取传递的参数,赋值给参数变量
 */

open class `FixToolActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as FixToolActivity
        // Casting first lets target's intent and fields be used directly.
        val extras = target.intent.extras
        target.fromPath = if (extras == null) target.fromPath else extras.getString(StringDecoder.decode(""), target.fromPath)
    }

}
