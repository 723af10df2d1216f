package com.raldanex.wenjiansaomiaowang.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Looper
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.waitFor
import org.robolectric.RuntimeEnvironment
import com.elnorio.http.AccountInfo
import com.elnorio.http.ElnoRioHttp
import com.elnorio.saveLoginAccountInfo
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.account.AccountStandInServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.concurrent.thread

/** What the camera tests share: the page the stand-in camera shoots, waiting, and a VIP login through the account stand-in. */
object CameraTestSupport {

    /** The page's corners in the 300x400 picture: top-left, top-right, bottom-right, bottom-left. */
    val PAGE = floatArrayOf(60f, 50f, 250f, 70f, 240f, 350f, 50f, 330f)

    /** A light page on a dark desk, with a black mark in the page's top-left part (tells up from down). */
    fun pagePicture(): Bitmap {
        // Dark desk and light page are far apart in brightness, so the page outline stands out.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 40, 40))
        val path = Path().apply {
            moveTo(PAGE[0], PAGE[1])
            // moveTo takes corner 0, the loop joins corners 1 to 3, and close() returns to corner
            // 0.
            for (i in 1 until 4) lineTo(PAGE[2 * i], PAGE[2 * i + 1])
            close()
        }
        canvas.drawPath(path, Paint().apply { color = Color.rgb(235, 235, 230) })
        // The mark covers 80..120 x 90..130, inside the page's top-left part; assertUprightPage
        // samples it at (100, 110).
        canvas.drawRect(80f, 90f, 120f, 130f, Paint().apply { color = Color.BLACK })
        return bitmap
    }

    /** Names the page picture as the stand-in camera's picture; call before the activity is made. */
    fun plugInStandInCamera() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page.png")
        FileOutputStream(file).use { pagePicture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The camera code reads this property; a test that clears it runs the CameraX path.
        System.setProperty("scan.camera.stub", file.absolutePath)
    }



    /** Logs in through the client against the account stand-in, whose test call made the account VIP. */
    fun loginAsVip(mobile: String = "13800000000") {
        // The expiry lies far ahead, so the account stays VIP for any test run.
        AccountStandInServer.setVip(mobile, "VIP", "2099-12-31 00:00:00")
        // Run on another thread and joined, so the account is saved before the caller continues.
        thread {
            ElnoRioHttp.post("sms/send", mapOf("mobile" to mobile))
            val account: AccountInfo = ElnoRioHttp.post(
                "account/login", mapOf("mobile" to mobile, "code" to AccountStandInServer.lastCode(mobile)), AccountInfo::class.java
            )
            saveLoginAccountInfo(account)
        }.join()
    }

    /** The string extras of a started screen (file paths, JSON lists). */
    fun stringExtras(intent: Intent): List<String> =
        intent.extras!!.keySet().mapNotNull { intent.extras!!.get(it) as? String }

    /** The file is the page, upright: portrait, light in its middle, the mark at the top left, none at the bottom right. */
    fun assertUprightPage(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        assertTrue("portrait ${bitmap.width}x${bitmap.height}", bitmap.height > bitmap.width)
        fun luma(x: Float, y: Float): Int {
            // Points are given in the 300x400 source and scaled to the file: in a 600x800 file,
            // (150, 200) reads pixel (300, 400).
            val c = bitmap.getPixel((x / 300 * bitmap.width).toInt(), (y / 400 * bitmap.height).toInt())
            return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3
        }
        assertTrue(luma(150f, 200f) > 180)
        assertTrue(luma(100f, 110f) < 60)
        // (200, 290) is where the mark lands if the page is turned 180°: 300-100 and 400-110.
        assertTrue(luma(200f, 290f) > 180)
    }
}
