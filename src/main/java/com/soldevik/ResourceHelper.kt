/*
 * Resource lookups through GlobalConfig.appContext, plus extension aliases; @JvmName gives each
 * extension a JVM name apart from the top-level function with the same signature.
 */
package com.soldevik

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

// 资源辅助方法
fun getColorRes(@ColorRes colorId: Int): Int = ContextCompat.getColor(GlobalConfig.appContext, colorId)

fun getDrawableRes(@DrawableRes drawableId: Int): Drawable? = ContextCompat.getDrawable(GlobalConfig.appContext, drawableId)

@JvmName("getDrawableResOf")
fun Int.getDrawableRes(): Drawable? = getDrawableRes(this)

/**
 * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as the short
 * #RGB form.
 */
fun getColorByString(color: String): Int = Color.parseColor(color)

@JvmName("getColorByStringOf")
fun String.getColorByString(): Int = getColorByString(this)

@JvmName("showToastOf")
fun String.showToast() = showToast(this)

@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)
