/*
 * Draws a document outline over a camera preview: a translucent filled quadrilateral with a solid
 * border. setDataNew stores either four points or none and requests a redraw. onDraw rebuilds the
 * path from those points every frame. Touches are never consumed, so they reach the views
 * underneath.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 预览上的文档边框：四个角为 左上、右上、右下、左下（本视图坐标），为空时不画
 */
class BoundingBoxView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    /**
     * Holds either zero or exactly four corners; onDraw relies on this.
     */
    private val pointList = mutableListOf<PointF>()
    private val path = Path()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Converts 2 dp to pixels; at density 3 the border is 6 px wide.
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#2F7BFF")
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // The same blue as the border, with alpha 0x33, so the preview shows through the fill.
        color = Color.parseColor("#332F7BFF")
    }

    fun setDataNew(boundingBoxList: List<PointF>) {
        pointList.clear()
        // Any list without exactly four points, such as an empty or three-point list, leaves the
        // box cleared, so nothing is drawn.
        if (boundingBoxList.size == 4) {
            pointList.addAll(boundingBoxList)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pointList.size != 4) return
        path.reset()
        path.moveTo(pointList[0].x, pointList[0].y)
        for (i in 1 until 4) {
            path.lineTo(pointList[i].x, pointList[i].y)
        }
        // close() joins the fourth corner back to the first. The fill is drawn before the stroke
        // so the border stays on top.
        path.close()
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, linePaint)
    }

    // 只做显示，点击交给下面的预览
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
