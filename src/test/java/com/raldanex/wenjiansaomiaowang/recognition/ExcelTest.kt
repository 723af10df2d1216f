/*
 * Checks table recognition from a ruled 3x3 picture through to the saved spreadsheet, the online
 * viewer, sharing and reopening from History. The work runs asynchronously, so the test polls the
 * database until exactly one Excel record exists. Everything else is then read from that record.
 * The kept .xls is parsed with Apache POI and must contain the same cells as the picture.
 */
package com.raldanex.wenjiansaomiaowang.recognition

import android.content.Intent
import android.net.Uri
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.forgetFileProviderRoots
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.app
import com.raldanex.wenjiansaomiaowang.launch
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.printed
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.result.excel.ExcelResultActivity
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExcelTest {

    @Test
    fun aRuledTableGivesAKeptXlsWithItsRowsAndARecord() {
        val base = RecognitionKit.startServer()
        forgetFileProviderRoots()
        val rows = listOf(listOf("名称", "Price", "数量"), listOf("Apple", "12", "3"), listOf("Pear", "8", "5"))
        // The rows are printed with lines drawn around every cell.
        val path = printed("table", *rows.toTypedArray(), ruled = true)
        val activity = launch(ExcelResultActivity::class.java) { ExcelResultActivity.start(it, path, path) }

        var record: ScanEntity? = null
        // Uses a longer limit (60) than the other waits and re-queries the database on each poll.
        waitFor("the table record", 60) {
            record = offMain { DBHelper.getDataByCameraType(CameraType.EXCEL_SCAN.cameraType) }.singleOrNull()
            record != null
        }
        val saved = record!!
        assertTrue(saved.excelRequestId.isNotEmpty())
        // The spreadsheet link must come from the local server, and the record must keep the
        // source picture path.
        assertTrue(saved.excelUrl.startsWith(base))
        assertEquals(path, saved.resultFilePath)
        val xls = File(saved.excelSharePath)
        // The .xls must be kept under the app's files directory.
        assertTrue(xls.absolutePath.startsWith(app.filesDir.absolutePath))
        val sheet = HSSFWorkbook(xls.inputStream()).getSheetAt(0)
        // Every cell, read as a string, must equal the printed rows in order.
        assertEquals(rows, sheet.map { row -> row.map { it.stringCellValue } })

        waitFor("the viewer") { shadowOf(activity.viewBinding.webView).lastLoadedUrl != null }
        // The web view must load the online viewer with the record's spreadsheet link as its src
        // parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=${saved.excelUrl}", shadowOf(activity.viewBinding.webView).lastLoadedUrl)

        // shared as Excel
        activity.viewModel.share(1)
        waitFor("the share") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared stream's last path segment must be the kept file's name.
        assertEquals(xls.name, shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        // reopened from History: the same file, back without going to History again
        val reopened = launch(ExcelResultActivity::class.java) { ExcelResultActivity.start(it, saved.id) }
        waitFor("the record") { reopened.viewModel.excelUrlLiveData.value == saved.excelUrl }
        // Back on a screen reopened by id must finish without starting any other activity.
        reopened.findViewById<android.view.View>(R.id.image_back).performClick()
        assertTrue(reopened.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
