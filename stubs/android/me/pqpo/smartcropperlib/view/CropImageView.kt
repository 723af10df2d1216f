// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib, not served by any registry here): an ImageView that shows the
// picture with four draggable corner points (found by the app's native corner finder, else the whole picture), checks that the quad
// is convex and crops it with a perspective correction. Only the members the app calls.
package me.pqpo.smartcropperlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.raldanex.wenjiansaomiaowang.native_.ScanNativeUtil
import kotlin.math.hypot
import kotlin.math.max

/**
 * Keeps the four corners in bitmap pixels and maps them through the image matrix and padding, both
 * to draw them and to turn a drag back into bitmap pixels clamped to the picture. A press grabs
 * the nearest corner within three point radii, and only corners can be dragged. No edge midpoints,
 * magnifier or outside mask are shown, unlike SmartCropper's view.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var fullImgCrop = false

    // corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom (x, y each)
    private val points = FloatArray(8)
    private var dragIndex = -1

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2E7CF6")
        strokeWidth = 2 * resources.displayMetrics.density
        style = Paint.Style.STROKE
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2E7CF6")
        style = Paint.Style.FILL
    }
    private val pointRadius = 8 * resources.displayMetrics.density

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImageToCrop(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        val found = if (fullImgCrop) FloatArray(0) else ScanNativeUtil.getCameraframebitbmp(bitmap)
        if (found.size == 8) found.copyInto(points) else setFullPoints(bitmap)
        invalidate()
    }

    fun setFullImgCrop() {
        fullImgCrop = true
        bitmap?.let { setFullPoints(it) }
        invalidate()
    }

    private fun setFullPoints(bitmap: Bitmap) {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h).copyInto(points)
    }

    // the four points make a convex quad, in order
    fun canRightCrop(): Boolean {
        if (bitmap == null) return false
        var sign = 0
        for (i in 0 until 4) {
            val ax = points[2 * i]; val ay = points[2 * i + 1]
            val bx = points[2 * ((i + 1) % 4)]; val by = points[2 * ((i + 1) % 4) + 1]
            val cx = points[2 * ((i + 2) % 4)]; val cy = points[2 * ((i + 2) % 4) + 1]
            val cross = (bx - ax) * (cy - by) - (by - ay) * (cx - bx)
            val s = if (cross > 0) 1 else if (cross < 0) -1 else 0
            if (s == 0 || (sign != 0 && s != sign)) return false
            sign = s
        }
        return true
    }

    // the quad mapped onto an upright rectangle as wide and tall as its longer opposite sides
    fun crop(): Bitmap {
        val source = checkNotNull(bitmap)
        val width = max(dist(0, 1), dist(3, 2)).toInt().coerceAtLeast(1)
        val height = max(dist(0, 3), dist(1, 2)).toInt().coerceAtLeast(1)
        val target = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix()
        matrix.setPolyToPoly(points.copyOf(), 0, target, 0, 4)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private fun dist(a: Int, b: Int): Float =
        hypot(points[2 * a] - points[2 * b], points[2 * a + 1] - points[2 * b + 1])

    private fun viewPoints(): FloatArray {
        val mapped = points.copyOf()
        imageMatrix.mapPoints(mapped)
        for (i in 0 until 4) {
            mapped[2 * i] += paddingLeft
            mapped[2 * i + 1] += paddingTop
        }
        return mapped
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null) return
        val p = viewPoints()
        val path = Path().apply {
            moveTo(p[0], p[1]); lineTo(p[2], p[3]); lineTo(p[4], p[5]); lineTo(p[6], p[7]); close()
        }
        canvas.drawPath(path, linePaint)
        for (i in 0 until 4) canvas.drawCircle(p[2 * i], p[2 * i + 1], pointRadius, pointPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = bitmap ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val p = viewPoints()
                dragIndex = -1
                var best = pointRadius * 3
                for (i in 0 until 4) {
                    val d = hypot(event.x - p[2 * i], event.y - p[2 * i + 1])
                    if (d <= best) {
                        best = d
                        dragIndex = i
                    }
                }
                if (dragIndex < 0) return super.onTouchEvent(event)
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragIndex < 0) return super.onTouchEvent(event)
                val inverse = Matrix()
                imageMatrix.invert(inverse)
                val pt = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
                inverse.mapPoints(pt)
                points[2 * dragIndex] = pt[0].coerceIn(0f, source.width.toFloat())
                points[2 * dragIndex + 1] = pt[1].coerceIn(0f, source.height.toFloat())
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragIndex < 0) return super.onTouchEvent(event)
                dragIndex = -1
            }
        }
        return true
    }
}
