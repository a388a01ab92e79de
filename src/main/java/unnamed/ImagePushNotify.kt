package unnamed

import com.xm.push.bean.PushConfig

/**
 * The image push of a "notify_image" config: the image layout of [ImageNotify], as an ordinary
 * notification that the user can swipe away, one for each config.
 */
class ImagePushNotify(config: PushConfig) : ImageNotify(config) {

    override fun isImageNotify(): Boolean {
        return false
    }

    override fun getNotifyId(): Int {
        return getPushConfig().id
    }
}
