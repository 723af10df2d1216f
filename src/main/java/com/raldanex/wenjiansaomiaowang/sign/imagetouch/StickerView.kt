/*
 * A layer of bitmap stickers, such as signatures, that the user can drag, pinch, rotate and
 * delete. Each StickerItem keeps its own Matrix plus the view-space positions of its four corners.
 * Every gesture edits the matrix and then refreshes the corners, which drawing and hit tests read.
 * onTouchEvent picks a mode on ACTION_DOWN (delete handle, rotate and scale handle, or moving the
 * topmost sticker hit) and applies it on move events; a second finger switches to pinch. The
 * listener receives the selected bitmap and its scale percent, or emptyItem when the selection is
 * cleared.
 */
package com.raldanex.wenjiansaomiaowang.sign.imagetouch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 *    desc   : 贴纸（签名）层：拖动、缩放、旋转，选中的贴纸左上角删除、右下角旋转缩放
 */
class StickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * onCheck receives the selected sticker's bitmap and its on-screen top edge length as a
     * percent of the bitmap width. emptyItem fires when the selection is cleared or the sticker is
     * deleted.
     */
    interface checkListener {
        fun onCheck(bmp: Bitmap?, progress: Int)

        fun emptyItem()
    }

    private class StickerItem(val bitmap: Bitmap) {
        /**
         * Maps bitmap pixels to view coordinates. Every move, scale and rotation is
         * post-concatenated onto this matrix.
         */
        val matrix = Matrix()
        //四个角在view中的位置：左上、右上、右下、左下
        val corners = FloatArray(8)

        /**
         * Must run after each matrix change, because corners is a cached copy used for the centre,
         * hit and handle checks. Example: a 200x100 bitmap scaled by 2 and shifted by (10,20)
         * gives corners (10,20), (410,20), (410,220) and (10,220).
         */
        fun updateCorners() {
            val w = bitmap.width.toFloat()
            val h = bitmap.height.toFloat()
            matrix.mapPoints(corners, floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h))
        }

        /**
         * The centre is the midpoint of the top-left and bottom-right corners. This holds under
         * any rotation or scale, because the diagonals of the mapped rectangle bisect each other.
         */
        fun centerX() = (corners[0] + corners[4]) / 2

        fun centerY() = (corners[1] + corners[5]) / 2

        /**
         * Tests the point in the bitmap's own coordinates by mapping it through the inverse
         * matrix. This way a rotated sticker is hit on its true outline, not on a bounding box.
         */
        fun contains(x: Float, y: Float): Boolean {
            val inverse = Matrix()
            matrix.invert(inverse)
            val point = floatArrayOf(x, y)
            inverse.mapPoints(point)
            return point[0] >= 0 && point[0] <= bitmap.width && point[1] >= 0 && point[1] <= bitmap.height
        }

        //当前缩放比例的百分比
        fun scalePercent() = (hypot(corners[2] - corners[0], corners[3] - corners[1]) / bitmap.width * 100).toInt()
    }

    private val itemList = mutableListOf<StickerItem>()
    private var currentItem: StickerItem? = null
    private var listener: checkListener? = null

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#2E7CF6")
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val deletePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#F44336")
    }
    private val rotatePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#2E7CF6")
    }
    private val iconPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    /**
     * The handle radius is 12 dp. inHandle counts touches within 1.5 times that, which is 18 dp.
     */
    private val handleRadius = 12 * resources.displayMetrics.density

    /**
     * MOVE follows one finger. ROTATE_SCALE turns and scales around the centre from the
     * bottom-right handle. PINCH uses two fingers. NONE ignores move events.
     */
    private enum class Mode { NONE, MOVE, ROTATE_SCALE, PINCH }

    private var mode = Mode.NONE
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastAngle = 0f

    fun setCheckListener(listener: checkListener) {
        this.listener = listener
    }

    /**
     * 添加一个贴纸，居中显示，宽度为view的一半，并选中它
     */
    fun addBitImage(bitmap: Bitmap) {
        val item = StickerItem(bitmap)
        // Example: a 400 px wide view and a 1000 px bitmap give a scale of 0.2, so the sticker is
        // 200 px wide, and the translate centres that scaled size. The view must be laid out,
        // because width and height are 0 before layout.
        val scale = width / 2f / bitmap.width
        item.matrix.postScale(scale, scale)
        item.matrix.postTranslate((width - bitmap.width * scale) / 2, (height - bitmap.height * scale) / 2)
        item.updateCorners()
        // Added last, so it draws on top and wins hit tests.
        itemList.add(item)
        currentItem = item
        listener?.onCheck(item.bitmap, item.scalePercent())
        invalidate()
    }

    /**
     * 保存前隐藏选中框和操作按钮
     */
    fun beforeSave() {
        // Clearing the selection only hides the border and handles. The stickers stay in the list
        // and are still drawn.
        currentItem = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in itemList) {
            canvas.drawBitmap(item.bitmap, item.matrix, bitmapPaint)
        }
        currentItem?.let { item ->
            val c = item.corners
            // Draws the border edge by edge, from corner i to corner i+1 with wrap-around, so the
            // outline follows a rotated sticker.
            for (i in 0 until 4) {
                val j = (i + 1) % 4
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], borderPaint)
            }
            //左上角删除
            val half = handleRadius / 2
            // The delete handle sits on the current top-left corner, so it moves and rotates with
            // the sticker.
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint)
            canvas.drawLine(c[0] - half, c[1] - half, c[0] + half, c[1] + half, iconPaint)
            canvas.drawLine(c[0] - half, c[1] + half, c[0] + half, c[1] - half, iconPaint)
            //右下角旋转缩放
            canvas.drawCircle(c[4], c[5], handleRadius, rotatePaint)
            canvas.drawCircle(c[4], c[5], half, iconPaint)
        }
    }

    private fun inHandle(x: Float, y: Float, handleX: Float, handleY: Float) =
        hypot(x - handleX, y - handleY) <= handleRadius * 1.5f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                lastX = x
                lastY = y
                val current = currentItem
                // The delete handle is checked first, then the rotate handle, and only then the
                // stickers. A handle lying over another sticker therefore still takes the tap.
                if (current != null && inHandle(x, y, current.corners[0], current.corners[1])) {
                    itemList.remove(current)
                    currentItem = null
                    mode = Mode.NONE
                    listener?.emptyItem()
                    invalidate()
                    return true
                }
                if (current != null && inHandle(x, y, current.corners[4], current.corners[5])) {
                    mode = Mode.ROTATE_SCALE
                    // The distance and angle from the centre to the finger become the baselines
                    // for the first ROTATE_SCALE move.
                    lastDistance = hypot(x - current.centerX(), y - current.centerY())
                    lastAngle = angle(current.centerX(), current.centerY(), x, y)
                    return true
                }
                // lastOrNull picks the topmost sticker, because later items draw above earlier
                // ones.
                val hit = itemList.lastOrNull { it.contains(x, y) }
                if (hit == null) {
                    //没有点中贴纸，事件交给下面的页面（左右滑动翻页）
                    currentItem = null
                    mode = Mode.NONE
                    listener?.emptyItem()
                    invalidate()
                    // Returning false from ACTION_DOWN means this view receives no further events
                    // of the gesture.
                    return false
                }
                // Moving the hit sticker to the end of the list brings it to the front for drawing
                // and later hit tests.
                itemList.remove(hit)
                itemList.add(hit)
                currentItem = hit
                mode = Mode.MOVE
                listener?.onCheck(hit.bitmap, hit.scalePercent())
                invalidate()
                return true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Pinch starts only with a selected sticker and exactly two pointers. The
                // baselines are the finger distance and the angle from pointer 0 to pointer 1.
                if (currentItem != null && event.pointerCount == 2) {
                    mode = Mode.PINCH
                    lastDistance = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                    lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // With no selection, the move event is consumed and ignored.
                val item = currentItem ?: return true
                when (mode) {
                    Mode.MOVE -> {
                        // Moves by the change since the last event, then stores this position as
                        // the new reference.
                        item.matrix.postTranslate(event.x - lastX, event.y - lastY)
                        lastX = event.x
                        lastY = event.y
                    }
                    Mode.ROTATE_SCALE -> {
                        val cx = item.centerX()
                        val cy = item.centerY()
                        val distance = hypot(event.x - cx, event.y - cy)
                        val angle = angle(cx, cy, event.x, event.y)
                        // Example: the finger goes from 100 px to 150 px away from the centre and
                        // from 0° to 30°. The sticker then scales by 1.5 and rotates 30° about the
                        // centre.
                        transform(item, distance, angle, cx, cy)
                    }
                    Mode.PINCH -> {
                        // getX(1) needs a second pointer, so move events with one pointer are
                        // skipped.
                        if (event.pointerCount >= 2) {
                            val distance = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                            val angle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                            transform(item, distance, angle, item.centerX(), item.centerY())
                        }
                    }
                    Mode.NONE -> {}
                }
                // Corners are refreshed in every mode, including NONE, so drawing and hit tests
                // always see the current matrix.
                item.updateCorners()
                invalidate()
            }
            // Any finger lifting ends the gesture mode. Putting two fingers down again restarts
            // the pinch with fresh baselines.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mode = Mode.NONE
            }
        }
        return true
    }

    private fun transform(item: StickerItem, distance: Float, angle: Float, cx: Float, cy: Float) {
        // A zero distance on either side would make the scale 0 or infinite, so scaling is skipped
        // in that case while rotation still applies.
        if (lastDistance > 0 && distance > 0) {
            val scale = distance / lastDistance
            item.matrix.postScale(scale, scale, cx, cy)
        }
        // Scale and rotation are relative to the previous event, and the baselines then advance,
        // so each move adds only its own change. A jump across ±180°, for example 179° to -179°,
        // rotates by -358°, which ends where +2° would.
        item.matrix.postRotate(angle - lastAngle, cx, cy)
        lastDistance = distance
        lastAngle = angle
    }

    /**
     * Angle in degrees of the line from the first point to the second, between -180 and 180.
     * Because y grows downward, positive angles turn clockwise on screen.
     */
    private fun angle(x1: Float, y1: Float, x2: Float, y2: Float) =
        Math.toDegrees(atan2((y2 - y1).toDouble(), (x2 - x1).toDouble())).toFloat()
}
