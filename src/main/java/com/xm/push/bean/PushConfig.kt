package com.xm.push.bean

/**
 * One local push the server configures: its id, display style and image.
 */
class PushConfig {
    var id: Int = 0
    var style: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var url: String? = null
}
