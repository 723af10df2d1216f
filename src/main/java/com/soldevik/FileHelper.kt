/*
 * File helpers that read GlobalConfig.appContext, so it must be set before the first call. The
 * directory getters run mkdirs on every call and return the File whether or not creation
 * succeeded. getUriForFile throws unless a provider with authority packageName.fileprovider covers
 * the file.
 */
package com.soldevik

import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 文件辅助方法
fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

/**
 * 应用缓存目录下的子目录，不存在时创建
 */
fun getAppCacheRootFile(dir: String): File = File(GlobalConfig.appContext.cacheDir, dir).apply { mkdirs() }

/**
 * 应用文件目录下的子目录，不存在时创建
 */
fun getAppFileRootFile(dir: String): File = File(GlobalConfig.appContext.filesDir, dir).apply { mkdirs() }

/**
 * 通过系统分享文件
 */
fun shareFileBySystem(path: String) {
    val context = GlobalConfig.appContext
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(path))
    val intent = Intent(Intent.ACTION_SEND)
        .setType(context.contentResolver.getType(uri) ?: "*/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The application context is not an activity, so starting the chooser from it needs
    // FLAG_ACTIVITY_NEW_TASK.
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
