/*
 * Top-level Android helpers that get the application context from GlobalConfig: toasts, status bar
 * colour and icon tint on a nullable Activity, screen size, dp/sp to pixel rounding, and logging.
 */
package com.soldevik

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorRes

// android 辅助方法
fun showToast(msg:String){

    Toast.makeText(GlobalConfig.appContext,msg, Toast.LENGTH_LONG)
        .show()

}

fun Activity?.setStatusBarColor(@ColorRes colorId:Int) {

    if (this != null) window.run {

        // This flag lets the window paint the status bar background, which statusBarColor needs; a
        // null Activity skips all of it.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        statusBarColor = getColorRes(colorId)

    }

}

fun Activity?.setStatusBarFontColor(isLight:Boolean = true){

    if (this==null) return

    // The assignment replaces all other visibility flags; passing false sets LAYOUT_STABLE, which
    // clears the light-status-bar flag.
    window.decorView.systemUiVisibility =
        if (isLight) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else View.SYSTEM_UI_FLAG_LAYOUT_STABLE

}

inline fun getScreenSize() = (GlobalConfig.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    .defaultDisplay

    .let { Point().apply(it::getSize) }

    .let { Size(it.x,it.y) }

// dp 和 sp转换
fun sp2px(spValue: Float): Int {

    val fontScale = GlobalConfig.appContext.resources.displayMetrics.scaledDensity

    // Adding 0.5 before truncation rounds to nearest for positive values: 14sp at scale 2.75 gives
    // 38.5 + 0.5, so 39px.
    return (spValue * fontScale + 0.5f).toInt()

}

fun sp2px(spValue: Int): Int {

    val fontScale = GlobalConfig.appContext.resources.displayMetrics.scaledDensity

    return (spValue * fontScale + 0.5f).toInt()

}

fun dp2px(dpValue: Float): Int {

    val scale = GlobalConfig.appContext.resources.displayMetrics.density

    return (dpValue * scale + 0.5f).toInt()

}

fun dp2px(dpValue: Int): Int {

    val scale = GlobalConfig.appContext.resources.displayMetrics.density

    return (dpValue * scale + 0.5f).toInt()

}

// 日志
fun logInfo(tag:String? = null,msg:String){

    // A null tag falls back to "Log".
    if (GlobalConfig.isDebugModel) Log.d(tag?:"Log",msg)

}

fun logError(tag:String,msg:String) {

    Log.e(tag,"出错信息:$msg")

}
