/*
 * Loads a local image path into an ImageView with Glide, scaling it to fill the view and cropping
 * any overflow.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 底部缩略图等本地图片的加载
 */
object GlideImageEngine {

    fun loadImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context).load(path).centerCrop().into(imageView)
    }
}
