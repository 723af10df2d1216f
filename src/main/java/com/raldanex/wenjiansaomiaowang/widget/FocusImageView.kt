/*
 * Draws a tap-to-focus ring. startFocus centres it on the touch point, shrinks it from 1.3x to
 * full size over 300 ms and hides it after 3 s. The success and failure calls recolor it and reset
 * the hide delay to 1 s.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * 对焦框：点击预览处出现，对焦中缩小，结束后变色并隐藏
 */
class FocusImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }

    private val hideRunnable = Runnable { visibility = View.GONE }

    init {
        visibility = View.GONE
    }

    /**
     * 在 (x, y) 处开始对焦
     */
    fun startFocus(x: Float, y: Float) {
        // Cancelling the previous timer and animation keeps an earlier tap's hide from cutting the
        // new ring short.
        removeCallbacks(hideRunnable)
        animate().cancel()
        paint.color = Color.WHITE
        // 首次显示前尚未布局(width/height 为 0)，按布局参数的大小居中
        this.x = x - layoutParams.width / 2f
        // Example: with an 80 px tall layout, a tap at y = 300 puts the top edge at 260; x is
        // placed the same way.
        this.y = y - layoutParams.height / 2f
        scaleX = 1.3f
        scaleY = 1.3f
        visibility = View.VISIBLE
        invalidate()
        animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        postDelayed(hideRunnable, 3000)
    }

    fun onFocusSuccess() {
        paint.color = Color.GREEN
        invalidate()
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    fun onFocusFailed() {
        paint.color = Color.RED
        invalidate()
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 1000)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The outline is drawn only when no image is set. It is inset by the stroke width so it
        // stays inside the bounds.
        if (drawable == null) {
            val inset = paint.strokeWidth
            canvas.drawRect(inset, inset, width - inset, height - inset, paint)
        }
    }
}
