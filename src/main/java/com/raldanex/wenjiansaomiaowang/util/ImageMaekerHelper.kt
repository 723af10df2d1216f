/*
 * Makes watermarked or overlaid copies of bitmaps. Each call creates a new ARGB_8888 bitmap the
 * size of the source and draws the source into it. It then paints either a rotated grid of marker
 * text or a second bitmap on top. Two lazily built paints are shared by every call: one copies
 * pictures and one draws the marker text. The list overload repeats the single-bitmap drawing for
 * each file path, saves each result through FileHelper and returns the new paths in input order.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.soldevik.dp2px
import kotlin.math.sqrt

object ImageMaekerHelper {

    private val picturePaint by lazy {
        Paint().apply { isAntiAlias = true }
    }

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#80333333")
            textSize = 15.dp2px().toFloat()
        }
    }

    /**
     * Returns a new bitmap and only reads sourceBitmap.
     */
    fun addMarker(sourceBitmap: Bitmap, markerText: String): Bitmap {
        val width = sourceBitmap.width
        val height = sourceBitmap.height

        var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //绘制原图片
        canvas.drawBitmap(sourceBitmap, 0f, 0f, picturePaint)

        //保存状态
        canvas.save()
        //设置倾斜角度
        canvas.rotate(-45f)
        //绘制文字
        val textWidth = paint.measureText(markerText)
        // The canvas is rotated -45 degrees around its origin, so text rows are laid out along the
        // diagonal, which is why its length is used; for a 1080x1920 image, distance =
        // sqrt(1166400 + 3686400) = 2202.
        val distance =
            sqrt((width * width + height * height).toDouble()).toInt()// 注意：倾斜后需要按斜边长的来绘制，不然斜边空白太多
        val xInterval = textWidth
        // This is a tenth of the diagonal, floored at 1 so the range step below is never 0, which
        // would throw; for a distance of 2202 it gives 220, so rows fall at y = 220, 440, ...,
        // 2200, ten in all.
        val yInterval = (distance / 10).coerceAtLeast(1)

        var count = 0
        for (y in yInterval..distance step yInterval) {
            // Even rows start at x and odd rows one text width later; with columns two text widths
            // apart, text and gaps are staggered like a checkerboard.
            val offset = if (count++ % 2 == 0) 0f else textWidth // 奇偶交错的偏移量
            //斜边长的距离总共可以放10个文字的跨度，因为百分百覆盖所以偏移负数（x=-height）
            var x = -height.toFloat() // 偏移量单列方向全部为负数
            // Starting at -height pushes each row far enough left to cover the rotated area; with
            // height 1920, width 1080 and a text width of 100, each row draws 15 copies.
            while (x + offset < width) {
                canvas.drawText(markerText, x + offset, y.toFloat(), paint)
                x += 2 * xInterval
            }
        }
        //恢复状态
        canvas.save()
        canvas.restore()
        return bitmap
    }


    /**
     * 在多张图片上添加水印并且保存到本地文件
     * @param filePathList List<String>
     * @param markerText String
     * @return List<String>
     */
    fun addMarker(filePathList: List<String>, markerText: String): List<String> {
        // Holds one output path per input path, in the same order.
        val newFilePathList = arrayListOf<String>()
        filePathList.forEach { filePath ->
            val sourceBitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            val width = sourceBitmap.width
            val height = sourceBitmap.height

            var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            //绘制原图片
            canvas.drawBitmap(sourceBitmap, 0f, 0f, picturePaint)

            //保存状态
            canvas.save()
            //设置倾斜角度
            canvas.rotate(-45f)
            //绘制文字
            val textWidth = paint.measureText(markerText)
            val distance =
                sqrt((width * width + height * height).toDouble()).toInt()// 注意：倾斜后需要按斜边长的来绘制，不然斜边空白太多
            val xInterval = textWidth
            val yInterval = (distance / 10).coerceAtLeast(1)

            var count = 0
            for (y in yInterval..distance step yInterval) {
                val offset = if (count++ % 2 == 0) 0f else textWidth // 奇偶交错的偏移量
                //斜边长的距离总共可以放10个文字的跨度，因为百分百覆盖所以偏移负数（x=-height）
                var x = -height.toFloat() // 偏移量单列方向全部为负数
                while (x + offset < width) {
                    canvas.drawText(markerText, x + offset, y.toFloat(), paint)
                    x += 2 * xInterval
                }
            }
            //恢复状态
            canvas.save()
            canvas.restore()
            //保存到本地文件
            val cacheFile = FileHelper.getCacheFile()
            FileHelper.saveBitmap(bitmap, cacheFile)
            newFilePathList.add(cacheFile.absolutePath)
        }
        return newFilePathList
    }


    /**
     * The sign bitmap is drawn unscaled at the top-left corner over a copy of the source, so any
     * part beyond the source's size is cut off.
     */
    fun drawSignBitmap(sourceBitmap: Bitmap, signBitmap: Bitmap): Bitmap {
        var bitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //绘制原图片
        canvas.drawBitmap(sourceBitmap, 0f, 0f, picturePaint)
        //绘制签名图片
        canvas.drawBitmap(signBitmap, 0f, 0f, picturePaint)

        //恢复状态
        canvas.save()
        canvas.restore()

        return bitmap
    }
}
