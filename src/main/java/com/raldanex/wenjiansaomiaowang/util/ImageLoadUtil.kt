/*
 * Wraps Glide loads into ImageViews, applying a rounded center-inside, rounded center-crop, circle
 * or no transformation. A radius of 0 leaves corners square.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

fun loadImage(context: Context, url: String, imageView: ImageView, radius: Int = 0) {
    // bitmapTransform replaces Glide's default scaling with this transform, so the ImageView's own
    // scaleType does not decide the crop.
    val options = RequestOptions.bitmapTransform(CenterInsideRoundCornerTransform(radius.toFloat()))
    Glide.with(context).load(url).apply(options).into(imageView)
}

fun loadBitmap(context: Context, bitmap: Bitmap, imageView: ImageView, radius: Int = 0) {
    val options = RequestOptions.bitmapTransform(CenterInsideRoundCornerTransform(radius.toFloat()))
    Glide.with(context).load(bitmap).apply(options).into(imageView)
}

/**
 * Uses the crop variant, so the bitmap fills the view and edges beyond its aspect ratio are cut
 * off.
 */
fun loadBitmapCenterCrop(context: Context, bitmap: Bitmap, imageView: ImageView, radius: Int = 0) {
    val options = RequestOptions.bitmapTransform(CenterCropRoundCornerTransform(radius.toFloat()))
    Glide.with(context).load(bitmap).apply(options).into(imageView)
}

fun loadCircleImage(context: Context, url: String?, imageView: ImageView) {
    val options = RequestOptions.bitmapTransform(CircleCrop())
    Glide.with(context).load(url).apply(options).into(imageView)
}

/**
 * No transformation is applied, so the view's scaleType governs how the resource is fitted.
 */
fun loadImageLocal(context: Context, resId: Int, imageView: ImageView) {
    Glide.with(context).load(resId).into(imageView)
}
