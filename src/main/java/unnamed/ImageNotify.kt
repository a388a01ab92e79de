/*
 * Builds an image push notification. The layout height is picked from the suffix of the style in
 * the config, the layout has a close button, and the picture is loaded from the image URL in the
 * config.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.bumptech.glide.Glide
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotify

open class ImageNotify : BaseNotify {
    public constructor(config: PushConfig) : super(config){

    }




    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_IMAGE
    }

    override fun isImageNotify(): Boolean {
        return true
    }

    /**
     * Fixed id shared by every image notification.
     */
    override fun getNotifyId(): Int {
        return 6666
    }

    override fun getTitle(): String {
        return "图片"
    }

    override fun buildRemoteViews(context: Context): RemoteViews {
        val remoteViews: RemoteViews
        // Suffixes are tested in order. For example, a style ending in 158 selects the height158
        // layout, and a null style or an unmatched suffix falls back to height104.
        remoteViews = if (getPushConfig().style?.endsWith("176") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height176)
        } else if (getPushConfig().style?.endsWith("133") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height133)
        } else if (getPushConfig().style?.endsWith("158") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height158)
        } else if (getPushConfig().style?.endsWith("88") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
        } else {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
        }


        remoteViews.setOnClickPendingIntent(R.id.iv_close, createClosePendingIntent(context))


        // Glide's submit().get() blocks the calling thread until the bitmap loads. Any failure is
        // caught here and the image from the layout stays in place.
        try {
            val bitmap: Bitmap =
                Glide.with(context).asBitmap().load(getPushConfig().imageUrl)
                    .submit()
                    .get() as Bitmap

            //设置显示图片
            remoteViews.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (e: Exception) {
        }


        return remoteViews
    }
}
