/*
 * Collects finger strokes and returns the inked area as a bitmap. The stroke in progress lives in
 * path, and onDraw draws it over cacheBitmap. On lift, the stroke is painted into cacheBitmap
 * through cacheCanvas, its padded bounds are merged into inkRect and signed turns true.
 * getResultBitmap crops cacheBitmap to inkRect, so onSizeChanged must have created the bitmap
 * first.
 */
package com.raldanex.wenjiansaomiaowang.widget.sign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 *    desc   : 手写签名板，笔迹画在透明底上
 */
class CustomSignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 10f
    }

    //正在书写的一笔
    private val path = Path()
    //已写完的笔迹
    private var cacheBitmap: Bitmap? = null
    private var cacheCanvas: Canvas? = null
    //笔迹范围
    private val inkRect = RectF()
    private val pathRect = RectF()
    private var lastX = 0f
    private var lastY = 0f
    private var signed = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The new bitmap starts transparent and the old one is copied in at the top-left, so
        // strokes survive a resize but any part past the new size is cut off.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        cacheBitmap = bitmap
        cacheCanvas = canvas
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Each move curves to the midpoint of the last and current touch, with the last
                // touch as control point, which smooths the line; ACTION_UP closes the final half
                // segment with lineTo.
                path.quadTo(lastX, lastY, (event.x + lastX) / 2, (event.y + lastY) / 2)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                cacheCanvas?.drawPath(path, paint)
                path.computeBounds(pathRect, true)
                // The bounds follow the stroke's centre line, so they are grown by one stroke
                // width on each side; with width 10, a stroke from x 50 to 80 covers 40 to 90.
                pathRect.inset(-paint.strokeWidth, -paint.strokeWidth)
                inkRect.union(pathRect)
                path.reset()
                signed = true
            }
        }
        invalidate()
        return true
    }

    /**
     * 重写，清除所有笔迹
     */
    fun clear() {
        cacheBitmap?.eraseColor(Color.TRANSPARENT)
        path.reset()
        inkRect.setEmpty()
        signed = false
        invalidate()
    }

    /**
     * 设置笔的粗细
     */
    fun setPaintWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
    }

    fun isSigned(): Boolean = signed

    /**
     * 笔迹所在区域的透明底图片
     */
    fun getResultBitmap(): Bitmap {
        val bitmap = cacheBitmap!!
        // Clamping keeps the crop inside the bitmap and at least one pixel wide and high; an empty
        // inkRect after clear gives a 1x1 crop at 0,0.
        val left = inkRect.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = inkRect.top.toInt().coerceIn(0, bitmap.height - 1)
        val right = inkRect.right.toInt().coerceIn(left + 1, bitmap.width)
        val bottom = inkRect.bottom.toInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
