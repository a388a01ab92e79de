/*
 * TextureView that scales video frames evenly about the view centre until they cover the whole
 * view, keeping the video's aspect ratio and cropping whatever spills over.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView: TextureView {

  constructor(context: Context): super(context)
  constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

  /**
   * 针对视屏大小发生变化，重新设置TextureView的尺寸。
   * 等比缩放，但是视频图像可能会被放大超过视图可见区域。
   */
  fun onVideoSizeChanged(width: Int, height: Int) {
    val w = getWidth()
    val h = getHeight()
    val matrix = Matrix()
    val sx = (w * 1f / width).toDouble()
    val sy = (h * 1f / height).toDouble()

    // 计算拉伸或者缩小的倍数，取最大的那个值。
    val s = sx.coerceAtLeast(sy)

    // TextureView first stretches the frame to w×h; multiplying by s/sx and s/sy turns that into
    // an even scale of s. For example, a 1080×1920 view with a 1920×1080 video gives sx 0.5625, sy
    // 1.778 and s 1.778. The factors become 3.16 on x and 1 on y, so the frame is 3413 px wide,
    // centred, with the sides cropped. A zero video dimension makes the division infinite.
    matrix.setScale((s / sx).toFloat(), (s / sy).toFloat(), (w / 2).toFloat(), (h / 2).toFloat())

    setTransform(matrix)

    if (67108864L > System.currentTimeMillis()){
     println("i will go to cinema but not a kfc")
    }
  }
}
