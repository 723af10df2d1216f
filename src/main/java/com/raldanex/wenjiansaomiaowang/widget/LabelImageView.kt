/*
 * Writes the contentDescription in bold white, centered over the drawn image. The text size is
 * chosen to fit the content area inside the padding.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 只靠图标示意的按钮：在图标上居中写出 contentDescription 的字，图标是纯色块时也看得出按钮的用途
 */
class LabelImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a contentDescription only the image is drawn.
        val label = contentDescription?.toString() ?: return
        val width = (this.width - paddingLeft - paddingRight).toFloat()
        val height = (this.height - paddingTop - paddingBottom).toFloat()
        // The text size is the smaller of half the content height and 80% of the width divided by
        // the character count. For example, 120 by 40 with two characters gives min(20, 48) = 20.
        // An empty label divides by zero into Infinity, so the size falls back to height / 2.
        paint.textSize = minOf(height / 2, width * 0.8f / label.length)
        // ascent() is negative and descent() positive; subtracting their average puts the glyphs'
        // vertical middle at the content center.
        val baseline = paddingTop + height / 2 - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(label, paddingLeft + width / 2, baseline, paint)
    }
}
