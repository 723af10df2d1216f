package com.raldanex.wenjiansaomiaowang

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.raldanex.wenjiansaomiaowang.dialog.UserAgreeAndPrivacyDialog
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport
import com.raldanex.wenjiansaomiaowang.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.account.AccountStandInServer
import standin.baidu.BaiduStandInServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (`mvn test -Dtest=AppStartTest`): the app in its host, Robolectric, on a phone-sized screen. It starts the
 * stand-in servers of stubs/server, plugs in the stand-in camera (the picture named by -Dscan.camera.stub, else a made page),
 * launches the manifest's launcher activity as a phone does on a first start, agrees to the terms, and saves what the screen
 * shows at each step as PNGs under target/: app-start-1.png (launcher with the agreement), app-start-2.png (camera home).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandInServers() {
            System.setProperty("scan.server.account", AccountStandInServer.start())
            val baidu = BaiduStandInServer.start()
            System.setProperty("scan.server.ocr", baidu)
            System.setProperty("scan.server.translate", baidu)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startTheApp() {
        if (System.getProperty("scan.camera.stub").isNullOrEmpty()) {
            CameraTestSupport.plugInStandInCamera()
        }
        // Looked up from the manifest rather than named, so the test follows whichever activity
        // the manifest launches.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        settle()
        // On a first start the agreement dialog must already be showing.
        assertTrue(ShadowDialog.getLatestDialog() is UserAgreeAndPrivacyDialog)
        screenshot(launcher, "app-start-1.png")

        (ShadowDialog.getLatestDialog() as UserAgreeAndPrivacyDialog).viewBinding.btnAgree.performClick()
        // Agreeing only asks for MainActivity; Robolectric doesn't start it, so the test builds it
        // from that intent.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // a few preview frames, so the outline of the page is on the screen
        repeat(20) { settle() }
        screenshot(main, "app-start-2.png")
    }

    private fun settle() {
        // The sleep gives background threads time before the main looper runs what they posted.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity's window with its showing dialogs on top, as the screen shows them. */
    private fun screenshot(activity: Activity, name: String) {
        val decor = activity.window.decorView
        // With w360dp-h760dp-xhdpi, 2 px per dp, the window is about 720×1520 px.
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        decor.draw(canvas)
        // Dialogs have windows of their own that decor.draw leaves out; only showing ones whose
        // context leads back to this activity are drawn over it.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.isFrom(activity) }
            .forEach { dialog -> drawDialog(canvas, dialog, screen) }
        val file = File("target", name)
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved: ${file.absolutePath}")
    }

    /**
     * Walks the ContextWrapper chain, since a dialog's context can be a theme wrapper around the
     * activity.
     */
    private fun android.content.Context.isFrom(activity: Activity): Boolean =
        this === activity || (this is android.content.ContextWrapper && baseContext.isFrom(activity))

    private fun drawDialog(canvas: Canvas, dialog: Dialog, screen: Bitmap) {
        // Dims everything under the dialog at 0x99 alpha, about 60%; each further dialog dims once
        // more.
        canvas.drawColor(Color.argb(0x99, 0, 0, 0))
        val view: View = dialog.window!!.decorView
        canvas.save()
        // Every dialog is drawn centred, wherever its window would place it.
        canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}
