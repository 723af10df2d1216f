/*
 * show covers a root view with a full-size FrameLayout, tagged "waterMark", whose background draws
 * the text in tilted rows. The class is a lazily created singleton. show never removes an earlier
 * layer, so each call stacks another one. The drawable rotates the canvas, lays rows across the
 * bounds' diagonal length, and staggers alternate rows by one text width.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.soldevik.dp2px
import kotlin.math.sqrt

/**
 * 在布局上铺满倾斜的水印文字
 */
class Watermark private constructor() {

    companion object {
        private val watermark by lazy { Watermark() }

        fun getInstance() = watermark
    }

    fun show(activity: Activity, rootView: ViewGroup, text: String) {
        val waterMarkView = FrameLayout(activity)
        waterMarkView.tag = "waterMark"
        waterMarkView.background = WatermarkDrawable(text)
        rootView.addView(
            waterMarkView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private class WatermarkDrawable(private val markerText: String) : Drawable() {

        private val paint = Paint().apply {
            isAntiAlias = true
            // Gray with alpha 0x80, so the content underneath stays visible.
            color = Color.parseColor("#80333333")
            textSize = dp2px(15).toFloat()
        }

        override fun draw(canvas: Canvas) {
            val width = bounds.width()
            val height = bounds.height()
            canvas.save()
            //设置倾斜角度
            canvas.rotate(-45f)
            val textWidth = paint.measureText(markerText)
            // 倾斜后按斜边长绘制
            val distance = sqrt((width * width + height * height).toDouble()).toInt()
            // Ten rows per diagonal: 500 / 10 = 50 px apart. coerceAtLeast(1) keeps the step
            // positive for tiny bounds, because step 0 would throw.
            val yInterval = (distance / 10).coerceAtLeast(1)
            var count = 0
            for (y in yInterval..distance step yInterval) {
                // Odd rows shift by one text width, filling the gaps of the rows beside them like
                // bricks.
                val offset = if (count++ % 2 == 0) 0f else textWidth // 奇偶交错的偏移量
                // Each row starts at -height so that, in the rotated frame, it also reaches the
                // parts of the view that lie at negative x.
                var x = -height.toFloat()
                // Drawing stops once a copy would start past width. Each step skips 2 * textWidth,
                // leaving a text-wide gap.
                while (x + offset < width) {
                    canvas.drawText(markerText, x + offset, y.toFloat(), paint)
                    x += 2 * textWidth
                }
            }
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * TRANSLUCENT because only the semi-transparent text is painted and the rest of the bounds
         * stays empty.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
