/*
 * Process-wide settings; reading either lateinit property before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.soldevik

import android.content.Context
import android.content.SharedPreferences

/**
 * 全局配置，由 Application 初始化
 */
object GlobalConfig {

    lateinit var appContext: Context

    lateinit var appShare: SharedPreferences

    var isDebugModel: Boolean = false
}
