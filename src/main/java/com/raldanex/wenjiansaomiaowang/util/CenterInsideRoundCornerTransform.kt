/*
 * Works like the center-crop variant but scales with centerInside, so the whole source fits within
 * outWidth x outHeight before corners are rounded. The rounded rectangle therefore covers the
 * scaled image's own size, which can be smaller than the target view. Equality, hash and disk
 * cache key come from the class name and radius. A 12f transform of this class and one of the crop
 * class thus get separate cache entries.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.security.MessageDigest

internal class CenterInsideRoundCornerTransform(private val radius: Float = 0f) : CenterCrop() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // centerInside keeps the aspect ratio, so the bitmap rounded next may be narrower or
        // shorter than outWidth x outHeight.
        val bitmap = TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
        return bitmap.roundCrop(pool)
    }

    // 圆角处理
    private fun Bitmap.roundCrop(bitmapPool: BitmapPool): Bitmap {
        // The pooled bitmap has the scaled image's dimensions and an alpha channel, leaving the
        // cut-off corners transparent.
        val result: Bitmap = bitmapPool.get(this.width, this.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, width.toFloat(), this.height.toFloat())
        // Radius is in bitmap pixels, so a given radius looks larger on a small scaled image than
        // on a large one.
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }

    override fun equals(other: Any?) = other is CenterInsideRoundCornerTransform && other.radius == radius

    /**
     * Must stay consistent with equals, since Glide uses both to match memory cache entries.
     */
    override fun hashCode() = Util.hashCode(javaClass.name.hashCode(), Util.hashCode(radius))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}$radius".toByteArray(CHARSET))
    }
}
