/*
 * Mutable banner settings: title, background, badge flag and a type that takes one of the
 * companion constants, starting at WX_CALL.
 */
package com.quavafen.callmodule.data.model

class Banner {

    var type: Int = WX_CALL

    var title: String = ""

    var bg: Int = 0

    var badge: Boolean = false

    companion object {
        const val WX_CALL = 0x0

        //壁纸
        const val DYNAMIC_WALLPAPER = 0x1
    }
}
