// Stand-in for com.hjq.permissions' Permission (XXPermissions, not served by any registry here):
// the names of the dangerous permissions the app checks.
package com.hjq.permissions

object Permission {
    const val CAMERA = "android.permission.CAMERA"
}
