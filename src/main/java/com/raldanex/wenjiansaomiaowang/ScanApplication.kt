/*
 * Sets up app-wide state at process start: the global context, a private preferences store named
 * after the package, the debug flag, the database and the server configuration.
 */
package com.raldanex.wenjiansaomiaowang

import android.app.Application
import android.content.Context
import com.elnorio.ElnoRioConfig
import com.elnorio.isFirstOpen
import com.soldevik.GlobalConfig
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.util.initUM

class ScanApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        GlobalConfig.appContext = this
        GlobalConfig.appShare = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        GlobalConfig.isDebugModel = BuildConfig.DEBUG
        DBHelper.init(this)
        // 服务地址可由系统属性 scan.server.account 指向别处（如本机的替身服务）
        ElnoRioConfig.init(
            "wenjiansaomiaowang",
            BuildConfig.VERSION_NAME,
            BuildConfig.FLAVOR,
            getString(R.string.app_name),
            System.getProperty("scan.server.account", BuildConfig.BASE_URL)
        )
        // Skipped on the very first launch, because isFirstOpen stays true until updateIsFirstOpen
        // stores false.
        if (!isFirstOpen()) initUM()
    }
}
