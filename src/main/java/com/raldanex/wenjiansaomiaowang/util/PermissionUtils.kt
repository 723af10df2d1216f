/*
 * Tells whether images may be saved now and requests missing storage permissions as a side effect.
 * The answer to a request arrives later in the activity's permission callback under
 * REQUEST_CODE_STORAGE.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    private const val REQUEST_CODE_STORAGE = 1025

    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // 保存图片到相册所需的存储权限：已授予返回 true，否则发起申请并返回 false（Android 10 起经 MediaStore 保存，无需权限）
    fun getPermissions(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        // Only denied permissions are requested. For example, with read granted and write denied,
        // only write is asked for and false is returned.
        val denied = STORAGE_PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, denied.toTypedArray(), REQUEST_CODE_STORAGE)
        return false
    }
}
