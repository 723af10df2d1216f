/*
 * End-to-end Robolectric tests of the multi-page scan flow. MoreFileResultActivity filters,
 * deletes, re-takes, continues, saves and shares new pages. MoreFileDetailActivity works on a
 * saved record: sharing a PDF, deleting, continuing capture, editing, and VIP-gated watermark and
 * signature. page() writes JPEG fixtures, saveRecord() seeds a type-4 database record, and the
 * start helpers wait until the activity's asynchronously loaded pages are in place. Camera and
 * editor results are fed back through the shadow's receiveResult with the reTake/filePath extras
 * the take-photo screen returns, so no real camera is involved.
 */
package com.raldanex.wenjiansaomiaowang.more

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.itextpdf.text.pdf.PdfReader
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.dialog.DialogShareMoreFile
import com.raldanex.wenjiansaomiaowang.forgetFileProviderRoots
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileAdapter
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileDetailActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileDetailAdapter
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileResultActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileTakePhotoActivity
import com.raldanex.wenjiansaomiaowang.result.more.detail.MoreFileDetailEditActivity
import com.raldanex.wenjiansaomiaowang.sign.AddMarkerActivity
import com.raldanex.wenjiansaomiaowang.sign.AddSignActivity
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.waitFor
import com.soldevik.getAppCacheRootFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import standin.account.AccountStandInServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreFileScanTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A page photo: a horizontal grey ramp tinted per page, so every filter moves its pixels. */
    private fun page(name: String, tint: Int, width: Int = 60, height: Int = 80): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) {
            val v = 40 + 180 * x / width
            bitmap.setPixel(x, y, Color.rgb(v, (v + tint) % 256, v / 2))
        }
        val file = File(app.filesDir, "$name.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.absolutePath
    }

    @Before
    fun setUp() = forgetFileProviderRoots()




    /**
     * Gson needs a TypeToken here because List<String> loses its element type at runtime.
     */
    private fun list(json: String): List<String> = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * RecyclerView only binds positions near the viewport. The helper scrolls first, then polls
     * until a holder exists, because findViewHolderForAdapterPosition returns null until layout
     * has run.
     */
    private fun holder(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        recycler.scrollToPosition(position)
        waitFor("card $position") { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Every shown share dialog is kept, so comparing the count shows whether a click opened a new
     * dialog.
     */
    private fun shareDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<DialogShareMoreFile>()

    /** Most of a middle row black or white (a saved JPEG blurs the one edge a little). */
    private fun isBlackAndWhite(bitmap: Bitmap) = (0 until bitmap.width).count { x ->
        Color.red(bitmap.getPixel(x, bitmap.height / 2)).let { it < 24 || it > 231 }
    } >= bitmap.width * 8 / 10

    /**
     * Pages load off the main thread, so the helper waits until bitmapLiveData holds one bitmap
     * per path. For an empty list it waits for a non-null empty list.
     */
    private fun startResult(paths: List<String>): MoreFileResultActivity {
        val intent = Intent(app, MoreFileResultActivity::class.java).putExtra("filePathList", Gson().toJson(paths))
        val activity = Robolectric.buildActivity(MoreFileResultActivity::class.java, intent).setup().get()
        waitFor("${paths.size} pages") { activity.viewModel.bitmapLiveData.value?.size == paths.size }
        return activity
    }

    /**
     * Result tints are offset by 30 from their sources, so no two files match. Every page starts
     * with filter index 2 and zero light and contrast. The Int that saveScanData returns is the
     * record id used by startDetail and getDataById.
     */
    private fun saveRecord(pageCount: Int): Int {
        val sources = (0 until pageCount).map { page("source$it", 60 * it) }
        val results = (0 until pageCount).map { page("result$it", 60 * it + 30) }
        return offMain {
            DBHelper.saveScanData(
                ScanEntity(
                    id = 0, filePath = Gson().toJson(sources), type = 4,
                    filterIndex = Gson().toJson(List(pageCount) { 2 }),
                    filterLight = Gson().toJson(List(pageCount) { 0 }),
                    filterContrast = Gson().toJson(List(pageCount) { 0 }),
                    resultFilePath = Gson().toJson(results)
                )
            )
        }
    }

    private fun startDetail(id: Int, pageCount: Int): MoreFileDetailActivity {
        val intent = Intent(app, MoreFileDetailActivity::class.java).putExtra("id", id)
        val activity = Robolectric.buildActivity(MoreFileDetailActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor("detail pages") { recycler.adapter?.itemCount == pageCount + 1 }
        return activity
    }

    @Test
    fun resultShowsThePagesAndAFilterChangesOnlyTheCurrentPage() {
        val activity = startResult(listOf(page("a", 0), page("b", 90), page("c", 180)))
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(4, recycler.adapter!!.itemCount) // three pages and the "continue taking" card
        assertEquals("1/3", activity.findViewById<TextView>(R.id.text_num).text.toString())

        val before = activity.viewModel.bitmapLiveData.value!!.toList()
        click(activity, R.id.filter_three)
        // Pages are compared by identity: a filtered page is a new Bitmap, while untouched pages
        // keep their old instances.
        waitFor("page 1 filtered") { activity.viewModel.bitmapLiveData.value!![0] !== before[0] }
        val after = activity.viewModel.bitmapLiveData.value!!
        assertTrue(isBlackAndWhite(after[0]))
        assertFalse(before[0].sameAs(after[0]))
        assertTrue(after[1] === before[1] && after[2] === before[2])
        waitFor("filter 3 marked") { activity.findViewById<View>(R.id.image_filter_three).visibility == View.VISIBLE }

        // "all pages" checked: the filter goes to every page
        activity.findViewById<View>(R.id.check).performClick()
        click(activity, R.id.filter_one)
        waitFor("all pages gray") { activity.viewModel.bitmapLiveData.value!!.none { it in before } }
        activity.viewModel.bitmapLiveData.value!!.forEach { bitmap ->
            val c = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
            assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c))
        }
    }

    @Test
    fun resultDeletesReTakesAndContinuesTaking() {
        val (a, b, c) = listOf(page("a", 0), page("b", 90), page("c", 180))
        val activity = startResult(listOf(a, b, c))
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val vm = activity.viewModel

        (holder(recycler, 1) as MoreFileAdapter.MoreFileAdapterViewHolder).viewBinding.imageDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_delete).performClick()
        waitFor("two pages") { vm.bitmapLiveData.value!!.size == 2 && recycler.adapter!!.itemCount == 3 }
        assertEquals(listOf(a, c), listOf(vm.getSourceFilePathByPosition(0), vm.getSourceFilePathByPosition(1)))

        // re-take the first page: the delete dialog's second choice opens the camera for one photo
        (holder(recycler, 0) as MoreFileAdapter.MoreFileAdapterViewHolder).viewBinding.imageDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_re_take).performClick()
        val reTake = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MoreFileTakePhotoActivity::class.java.name, reTake.intent.component!!.className)
        assertTrue(reTake.intent.getBooleanExtra("isReTakePhoto", false))
        val retaken = page("retaken", 30, width = 90, height = 50)
        // A re-take result carries a single plain path. The 90-pixel width separates the new
        // bitmap from the 60-pixel originals, and the page count stays 2 because the page is
        // replaced, not added.
        shadowOf(activity).receiveResult(reTake.intent, Activity.RESULT_OK,
            Intent().putExtra("reTake", true).putExtra("filePath", retaken))
        waitFor("page replaced") { vm.getSourceFilePathByPosition(0) == retaken && vm.bitmapLiveData.value!![0].width == 90 }
        assertEquals(2, vm.bitmapLiveData.value!!.size)

        // the last card continues taking: the new photos are added as pages
        holder(recycler, 2).itemView.performClick()
        val more = shadowOf(activity).nextStartedActivityForResult
        assertFalse(more.intent.getBooleanExtra("isReTakePhoto", true))
        val d = page("d", 120)
        shadowOf(activity).receiveResult(more.intent, Activity.RESULT_OK,
            Intent().putExtra("reTake", false).putExtra("filePath", Gson().toJson(listOf(d))))
        waitFor("three pages") { vm.bitmapLiveData.value!!.size == 3 && recycler.adapter!!.itemCount == 4 }
        assertEquals(d, vm.getSourceFilePathByPosition(2))
    }

    @Test
    fun saveMakesOneRecordOfTypeFourAndOpensHistory() {
        // An empty result screen refuses to save. It shows the expected toast, writes no type-4
        // record, and disables crop.
        val empty = startResult(emptyList())
        click(empty, R.id.btn_save)
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "当前未拍摄任何文件,请先拍摄文件" }
        assertTrue(offMain { DBHelper.getDataByCameraType(4) }.isEmpty())
        assertFalse(empty.findViewById<View>(R.id.text_crop).isEnabled)
        // a single page can be cropped and re-taken
        val one = startResult(listOf(page("one", 0)))
        assertTrue(one.findViewById<View>(R.id.text_crop).isEnabled && one.findViewById<View>(R.id.text_replace).isEnabled)

        val paths = listOf(page("a", 0), page("b", 90), page("c", 180))
        val activity = startResult(paths)
        click(activity, R.id.btn_save)
        waitFor("history") { activity.isFinishing }
        // Saving finishes the screen, starts HistoryActivity, and writes exactly one record. Its
        // filterIndex defaults to 2 for every page, and it has one result file per page, each as
        // wide as its 60-pixel source.
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val records = offMain { DBHelper.getDataByCameraType(4) }
        assertEquals(1, records.size)
        assertEquals(paths, list(records[0].filePath))
        assertEquals(listOf(2, 2, 2), Gson().fromJson<List<Int>>(records[0].filterIndex, object : TypeToken<List<Int>>() {}.type))
        val results = list(records[0].resultFilePath)
        assertEquals(3, results.toSet().size) // every page its own file
        assertTrue(results.all { BitmapFactory.decodeFile(it).width == 60 })
    }

    @Test
    fun resultSharesThePagesAsOnePictureAndSavesThemToTheGallery() {
        val activity = startResult(listOf(page("a", 0), page("b", 90)))
        click(activity, R.id.image_share)
        waitFor("share dialog") { shareDialogs().size == 1 }
        shareDialogs().single().findViewById<View>(R.id.share_picture).performClick()
        waitFor("system share") { shadowOf(app).peekNextStartedActivity() != null }
        // The shared picture is the stream inside the chooser's EXTRA_INTENT, read back through
        // the content resolver. Two 60×80 pages stacked give 60×160.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val picture = app.contentResolver.openInputStream(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!
            .use { BitmapFactory.decodeStream(it) }
        assertEquals(60 to 160, picture.width to picture.height) // the two pages one below the other

        // External storage is reported as mounted before the gallery save, and the test then waits
        // for the expected success toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        click(activity, R.id.image_share)
        waitFor("second share dialog") { shareDialogs().size == 2 }
        shareDialogs().last().findViewById<View>(R.id.share_save_to_gallery).performClick()
        waitFor("saved toast") { ShadowToast.getTextOfLatestToast() == "保存到相册成功" }
    }

    @Test
    fun detailSharesTheSelectedPagesAsOnePdf() {
        val activity = startDetail(saveRecord(3), 3)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Select mode is entered first, then pages 0 and 2 are picked, so the dialog reports two
        // pictures.
        click(activity, R.id.text_select)
        for (position in listOf(0, 2)) {
            (holder(recycler, position) as MoreFileDetailAdapter.MoreFileDetailAdapterViewHolder)
                .viewBinding.imageSelect.performClick()
        }
        click(activity, R.id.text_share_select)
        waitFor("share dialog") { shareDialogs().size == 1 }
        val dialog = shareDialogs().single()
        assertEquals("已选择2张图片", dialog.findViewById<TextView>(R.id.text_select_num).text.toString())

        // nothing selected: no share
        dialog.findViewById<View>(R.id.text_select_all).performClick()
        dialog.findViewById<View>(R.id.share_pdf).performClick()
        assertEquals("请选择要分享的文件", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.text_select_all).performClick()
        dialog.findViewById<View>(R.id.share_pdf).performClick()
        waitFor("system share") { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("application/pdf", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // The PDF is the only file with a pdf extension in the app's cache root.
        val pdf = getAppCacheRootFile("cacheDir").listFiles { f -> f.extension == "pdf" }!!.single()
        assertEquals(2, PdfReader(pdf.absolutePath).numberOfPages)
        assertFalse(dialog.isShowing)
        assertEquals(1, shareDialogs().size) // sharing does not open the dialog again
    }

    @Test
    fun detailDeletesTheSelectedPagesAndContinuesCapture() {
        val id = saveRecord(3)
        val activity = startDetail(id, 3)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The kept paths are captured before deletion so they can be compared with the record
        // stored afterwards.
        val kept = activity.viewModel.resultFileList.filterIndexed { index, _ -> index != 1 }
        click(activity, R.id.text_select)
        (holder(recycler, 1) as MoreFileDetailAdapter.MoreFileDetailAdapterViewHolder).viewBinding.imageSelect.performClick()
        click(activity, R.id.text_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // After deletion the list has two items because select mode hides the continue card. The
        // database record is updated at the same time.
        waitFor("page deleted") { recycler.adapter!!.itemCount == 2 } // still selecting: no "continue" card
        assertEquals(kept, list(offMain { DBHelper.getDataById(id) }.resultFilePath))

        // Select mode is left before continue capture. The added page is appended to the record's
        // filePath, gets its own result file (three in total), and brings back the continue card
        // for four items.
        click(activity, R.id.text_cancel)
        click(activity, R.id.text_continue_capture)
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MoreFileTakePhotoActivity::class.java.name, capture.intent.component!!.className)
        val added = page("added", 45)
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra("reTake", false).putExtra("filePath", Gson().toJson(listOf(added))))
        waitFor("page added") { list(offMain { DBHelper.getDataById(id) }.filePath).last() == added }
        waitFor("three pages shown") { recycler.adapter!!.itemCount == 4 }
        assertEquals(3, list(offMain { DBHelper.getDataById(id) }.resultFilePath).size)
    }

    @Test
    fun detailOpensTheEditorWhichSavesTheChangedPageBack() {
        val id = saveRecord(2)
        val detail = startDetail(id, 2)
        val recycler = detail.findViewById<RecyclerView>(R.id.recycler)
        (holder(recycler, 1) as MoreFileDetailAdapter.MoreFileDetailAdapterViewHolder).viewBinding.imagePicture.performClick()
        // Tapping the second page's picture opens MoreFileDetailEditActivity for request 10001,
        // and the editor opens on that page (2/2).
        val open = shadowOf(detail).nextStartedActivityForResult
        assertEquals(10001, open.requestCode)
        assertEquals(MoreFileDetailEditActivity::class.java.name, open.intent.component!!.className)

        val editor = Robolectric.buildActivity(MoreFileDetailEditActivity::class.java, open.intent).setup().get()
        waitFor("editor on page 2") { editor.findViewById<TextView>(R.id.text_num).text.toString() == "2/2" }
        val before = editor.viewModel.bitmapLiveData.value!!.toList()
        click(editor, R.id.filter_three)
        // Only page 2 changes instance; page 1 stays the same Bitmap object.
        waitFor("page 2 filtered") { editor.viewModel.bitmapLiveData.value!![1] !== before[1] }
        assertTrue(editor.viewModel.bitmapLiveData.value!![0] === before[0])
        click(editor, R.id.btn_save)
        waitFor("editor closed") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        val saved = offMain { DBHelper.getDataById(id) }
        // filter_three stores index 3 for page 2 only, so [2, 2] becomes [2, 3]. Only the second
        // result file turns black and white.
        assertEquals(listOf(2, 3), Gson().fromJson<List<Int>>(saved.filterIndex, object : TypeToken<List<Int>>() {}.type))
        val results = list(saved.resultFilePath)
        assertEquals(2, results.toSet().size)
        assertTrue(isBlackAndWhite(BitmapFactory.decodeFile(results[1])))
        assertFalse(isBlackAndWhite(BitmapFactory.decodeFile(results[0])))

        // back on the detail screen, request 10001 reloads the saved pages
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, null)
        waitFor("detail reloaded") { detail.viewModel.resultFileList == results }
    }

    @Test
    fun detailWatermarkAndSignatureNeedVip() {
        val activity = startDetail(saveRecord(2), 2)
        // Before login the VIP badge is visible, and both watermark and signature open
        // VipCenterActivity as a plain start rather than for a result.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.image_add_marker_vip).visibility)
        for (id in listOf(R.id.text_add_marker, R.id.text_sign_name)) {
            click(activity, id)
            assertEquals(VipCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }

        // After loginAsVip, signature starts AddSignActivity and watermark starts
        // AddMarkerActivity for results. The watermark intent carries the current result list as
        // JSON.
        CameraTestSupport.loginAsVip()
        click(activity, R.id.text_sign_name)
        val sign = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddSignActivity::class.java.name, sign.intent.component!!.className)
        click(activity, R.id.text_add_marker)
        val marker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddMarkerActivity::class.java.name, marker.intent.component!!.className)
        assertEquals(activity.viewModel.resultFileList, list(marker.intent.getStringExtra("filePath")!!))

        // the marked pages come back and replace every page of the record
        val marked = listOf(page("marked0", 10), page("marked1", 20))
        // The marked pages replace the record's filePath entirely. The record is found again
        // through the id extra that started the screen.
        shadowOf(activity).receiveResult(marker.intent, Activity.RESULT_OK, Intent().putExtra("filePath", Gson().toJson(marked)))
        waitFor("marked pages saved") { list(offMain { DBHelper.getDataById(activity.intent.getIntExtra("id", -1)) }.filePath) == marked }
        assertEquals(2, activity.viewModel.resultFileList.toSet().size)
    }

    companion object {
        /**
         * Runs once before any test in the class. It starts the account server and publishes the
         * string its start() returns as the system property scan.server.account.
         */
        @BeforeClass
        @JvmStatic
        fun startAccountServer() {
            System.setProperty("scan.server.account", AccountStandInServer.start())
        }
    }
}
