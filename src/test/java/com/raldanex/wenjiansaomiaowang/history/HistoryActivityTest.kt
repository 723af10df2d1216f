/*
 * Drives the history screen under Robolectric and checks its listing, type filter, folders,
 * multi-select actions, export and navigation against the database. Each test first saves real
 * documents with saveDocument, which goes through FileScanViewModel, then builds the activity with
 * open(), which waits until the list has rows. Rows are read by measuring and laying out the
 * RecyclerView at a fixed size so that view holders exist. Actions are clicks on rows, on the top
 * and bottom bars and on the latest dialog. Results posted asynchronously are awaited with
 * waitFor, and database checks run through offMain.
 */
package com.raldanex.wenjiansaomiaowang.history

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.itextpdf.text.pdf.PdfReader
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDeleteFolder
import com.raldanex.wenjiansaomiaowang.dialog.DialogFolderUpdate
import com.raldanex.wenjiansaomiaowang.dialog.DialogSelectMoveDir
import com.raldanex.wenjiansaomiaowang.dialog.InputDirNameDialog
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.main.MainActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateObserver
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.result.filescan.FileScanResultActivity
import com.raldanex.wenjiansaomiaowang.result.filescan.FileScanViewModel
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Native graphics mode makes Bitmap, Canvas and JPEG coding produce real pixels. saveDocument's
 * filtering, the PDF export and the gallery pixel comparison all depend on that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryActivityTest {

    /**
     * This is a getter, so every use asks Robolectric for the current application instead of
     * holding one reference.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * open() assigns this. A test that calls open() again replaces it, so every helper below reads
     * the most recently built activity.
     */
    private lateinit var activity: HistoryActivity



    /** A document saved the way the file-scan result screen saves one. */
    private fun saveDocument(dir: String = ""): ScanEntity {
        // A 200x280 white page with a black rectangle near its top-left corner gives the filter
        // real content to process.
        val bitmap = Bitmap.createBitmap(200, 280, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(20f, 20f, 120f, 60f, Paint().apply { color = Color.BLACK })
        }
        // nanoTime in the file name keeps two saves in one test from writing over each other's
        // source picture.
        val source = File(app.filesDir, "page${System.nanoTime()}.jpg")
        source.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val viewModel = FileScanViewModel()
        viewModel.create(source.absolutePath)
        // Either LiveData receiving a value ends the wait. A toast means the filtering failed, and
        // the check below turns that into a test failure carrying the toast text.
        waitFor("the filtered page") { viewModel.filterLiveData.value != null || viewModel.toastLiveData.value != null }
        check(viewModel.toastLiveData.value == null) { viewModel.toastLiveData.value!! }
        // The folder is set on the entity before saving, so saveDocument("合同") stores the record
        // directly in that folder. The default keeps it at the root level that the tests list
        // first.
        viewModel.scanEntity.dir = dir
        viewModel.saveResult()
        waitFor("the saved record") { viewModel.saveResultLiveData.value != null }
        // The record returned here has its id, fileName and file paths filled in. Later assertions
        // compare against these values.
        return viewModel.saveResultLiveData.value!!
    }

    /** Renames change the shown objects at once: wait for the list the view model posts. */
    private fun refreshed(action: () -> Unit) {
        // The list instance is captured before the action. The wait below then ends only when a
        // different instance is posted, because reference identity is compared rather than
        // contents.
        val before = activity.viewModel.resultDataLiveData.value
        action()
        waitFor("the refreshed list") { activity.viewModel.resultDataLiveData.value !== before }
    }

    private fun open() {
        // setup() takes the activity through create, start and resume. The list loads
        // asynchronously, so the wait needs at least one row. This also holds with no saved
        // documents, because the root always lists the pseudo folder row.
        activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        waitFor("the list") { activity.viewBinding.recycler.adapter!!.itemCount > 0 }
    }

    private fun holder(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // An exact 720x3000 measure and layout makes the RecyclerView bind holders for every
        // position that fits in that height. A position outside it gives null, and the !! then
        // fails the test.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 720, 3000)
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    private fun row(position: Int) =
        (holder(activity.viewBinding.recycler, position) as HistoryAdapter.HistoryAdapterViewHolder).viewBinding

    /**
     * File names are returned in adapter order, so comparing this list checks both which rows are
     * shown and their order.
     */
    private fun names(): List<String> = (0 until activity.viewBinding.recycler.adapter!!.itemCount).map {
        row(it).textFileName.text.toString()
    }

    /**
     * A missing name gives index -1, which makes holder return null and fail at its !!.
     */
    private fun rowOf(name: String) = row(names().indexOf(name))

    private fun top(id: Int) = activity.viewBinding.topView.findViewById<TextView>(id)
    private fun bottom(id: Int) = activity.viewBinding.bottomView.findViewById<View>(id)
    /**
     * This is an unchecked cast of the newest shown dialog. A dialog of the wrong type throws
     * ClassCastException, so each call also asserts which dialog opened.
     */
    private inline fun <reified T> dialog() = ShadowDialog.getLatestDialog() as T

    /**
     * The default argument is evaluated on each call, so the text goes into whichever
     * InputDirNameDialog is newest at that moment.
     */
    private fun typeName(name: String, into: InputDirNameDialog = dialog()) {
        into.viewBinding.editName.setText(name)
        into.viewBinding.btnConfirm.performClick()
    }

    private fun addFolder(name: String) {
        // The add-folder button opens the name dialog, and typeName fills it in and confirms it.
        activity.viewBinding.topView.findViewById<View>(R.id.image_add_folder).performClick()
        typeName(name)
    }

    @Test
    fun allDocumentsListPseudoFolderThenFoldersThenNewestFirstAndFiltersByType() {
        val older = saveDocument()
        Thread.sleep(1000) // names carry the second they were made in
        val newer = saveDocument()
        open()
        addFolder("合同")
        // Expected root order is the pseudo folder, then user folders, then documents with the
        // newer one first.
        val all = listOf("扫描件整理", "合同", newer.fileName, older.fileName)
        waitFor("the folder") { names() == all }
        // The label shows the filter name plus a count of documents only. Two documents and one
        // folder give (2).
        assertEquals("所有文档(2)", top(R.id.text_select_camera_type).text)

        // a second tap closes the type list; after a pick one tap opens it again
        top(R.id.text_select_camera_type).performClick()
        // The popup is kept so later steps can check whether this same window is showing.
        val popup = shadowOf(app).latestPopupWindow
        top(R.id.text_select_camera_type).performClick()
        // A tap while the popup is open closes it instead of opening another.
        assertFalse(popup.isShowing)
        top(R.id.text_select_camera_type).performClick()
        popup.contentView.findViewById<View>(R.id.text_excel).performClick()
        // There are no table documents, so only the pseudo folder and the user folder remain, and
        // the count reads (0).
        waitFor("the table filter") { names() == listOf("扫描件整理", "合同") }
        assertEquals("表格识别(0)", top(R.id.text_select_camera_type).text)
        top(R.id.text_select_camera_type).performClick()
        // After a pick, a single tap must show the popup again.
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.text_file_scan).performClick()
        waitFor("the file-scan filter") { names() == all }
        assertEquals("文件扫描(2)", top(R.id.text_select_camera_type).text)

        // an empty folder shows the empty picture
        rowOf("合同").rootView.performClick()
        // The folder has no documents, so the list is hidden and the empty picture is shown.
        waitFor("the empty folder") { activity.viewBinding.imageNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.viewBinding.recycler.visibility)
    }

    @Test
    fun aMultiPageRecordWithoutPagesIsListed() {
        // A multi-page record is saved with no file path and no pages and then read back, so its
        // stored fileName is known.
        val empty = offMain { DBHelper.getDataById(DBHelper.saveScanData(ScanEntity(0, "", CameraType.MORE_FILE_SCAN.cameraType))) }
        open()
        // The row is still listed and shows a page count of 0.
        assertEquals("0页", rowOf(empty.fileName).textPageNum.text.toString())
    }

    @Test
    fun foldersAreCreatedRenamedWithTheirDocumentsOpenedAndDeletedWithThem() {
        val document = saveDocument()
        open()
        addFolder("合同")
        waitFor("the folder") { names().contains("合同") }
        // A duplicate name is refused with a toast, and nothing new is stored.
        addFolder("合同")
        waitFor("the duplicate refused") { ShadowToast.getTextOfLatestToast() == "名字已经存在" }
        // The toast is reset so the next wait cannot match the toast left by the first refusal.
        ShadowToast.reset()
        // The pseudo folder's name counts as taken, even though it is not a stored folder.
        addFolder("扫描件整理")
        waitFor("the reserved name refused") { ShadowToast.getTextOfLatestToast() == "名字已经存在" }
        // Only one folder reached the database. The duplicate and the reserved name were both
        // refused.
        assertEquals(listOf("合同"), offMain { DBHelper.getAllDir() }.map { it.dirName })

        // This moves the document through the view model directly, without the move dialog used in
        // the selection test.
        activity.viewModel.updateFileDir(mutableListOf(document), offMain { DBHelper.getDirByName("合同") })
        waitFor("the document moved in") { !names().contains(document.fileName) }

        // rename: the documents follow the folder
        rowOf("合同").imageSelect.performClick()
        dialog<DialogFolderUpdate>().viewBinding.textReName.performClick()
        refreshed { typeName("协议") }
        assertTrue(names().contains("协议"))
        // The document's stored dir follows the rename, so it is found under the new folder name.
        assertEquals(listOf(document.id), offMain { DBHelper.getScanDataByDir("协议") }.map { it.id })

        // open, then BACK key and back arrow return to the root
        rowOf("协议").rootView.performClick()
        waitFor("the folder's documents") { names() == listOf(document.fileName) }
        assertEquals("协议", top(R.id.text_dir_name).text)
        // onKeyDown returning true means BACK was consumed to leave the folder. The isFinishing
        // check below confirms the activity stayed open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        waitFor("the root") { names() == listOf("扫描件整理", "协议") }
        rowOf("协议").rootView.performClick()
        waitFor("the folder again") { names() == listOf(document.fileName) }
        activity.viewBinding.topView.findViewById<View>(R.id.image_back).performClick()
        waitFor("the root again") { names() == listOf("扫描件整理", "协议") }
        assertFalse(activity.isFinishing)

        rowOf("协议").imageSelect.performClick()
        dialog<DialogFolderUpdate>().viewBinding.textDelete.performClick()
        // Confirming removes the folder row, and the next two checks show it also removes the
        // documents stored in it.
        dialog<DialogConfirmDeleteFolder>().viewBinding.confirm.performClick()
        waitFor("the folder deleted") { names() == listOf("扫描件整理") }
        assertTrue(offMain { DBHelper.getAllDir() }.isEmpty())
        assertTrue(offMain { DBHelper.getScanDataByDir("协议") }.isEmpty())
    }

    @Test
    fun aThirdFolderNeedsVip() {
        open()
        // Two folders are accepted without VIP.
        addFolder("一")
        addFolder("二")
        waitFor("two folders") { names().containsAll(listOf("一", "二")) }
        // The third folder is refused: the VIP centre is started and the database still holds only
        // two folders.
        addFolder("三")
        waitFor("the vip centre") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VipCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf("一", "二"), offMain { DBHelper.getAllDir() }.map { it.dirName })
    }

    @Test
    fun selectedDocumentsAreRenamedMovedAndDeletedWithTheirFiles() {
        val first = saveDocument()
        val second = saveDocument()
        open()
        addFolder("合同")
        waitFor("the folder") { names().contains("合同") }

        // newest first (two saves within a second share a name): the second at 2, the first at 3
        row(3).imageSelect.performClick()
        assertTrue(bottom(R.id.text_re_name_file).isEnabled && bottom(R.id.text_export).isEnabled)
        // In selection mode a row tap toggles that row. With two rows selected, rename and export
        // turn off while move and delete stay on.
        row(2).rootView.performClick()
        assertEquals("已选择2项", top(R.id.text_select_num).text)
        assertFalse(bottom(R.id.text_re_name_file).isEnabled || bottom(R.id.text_export).isEnabled)
        assertTrue(bottom(R.id.text_move).isEnabled && bottom(R.id.text_delete).isEnabled)
        // Deselecting the second row leaves only the first selected, so the rename below applies
        // to the first document.
        row(2).rootView.performClick()

        bottom(R.id.text_re_name_file).performClick()
        // The rename edits the shown entity in place, so the test waits for the newly posted list.
        refreshed { typeName("租房合同") }
        assertTrue(names().contains("租房合同"))
        assertEquals("租房合同", offMain { DBHelper.getDataById(first.id) }.fileName)

        // into the folder, then back to the root
        rowOf("租房合同").imageSelect.performClick()
        bottom(R.id.text_move).performClick()
        waitFor("the folders") { ShadowDialog.getLatestDialog() is DialogSelectMoveDir }
        val move = dialog<DialogSelectMoveDir>()
        // Position 2 in the folder list is the folder made above, as the stored dir confirms.
        // Position 0, picked further down, moves the document back to the root.
        holder(move.viewBinding.recycler, 2).itemView.performClick()
        move.viewBinding.textConfirm.performClick()
        waitFor("moved out of the root") { !names().contains("租房合同") }
        assertEquals("合同", offMain { DBHelper.getDataById(first.id) }.dir)
        rowOf("合同").rootView.performClick()
        waitFor("the folder") { names() == listOf("租房合同") }
        rowOf("租房合同").imageSelect.performClick()
        bottom(R.id.text_move).performClick()
        // The earlier dialog object can still be the latest one shown, so the test waits for a new
        // instance.
        waitFor("the folders again") { ShadowDialog.getLatestDialog() !== move }
        val back = dialog<DialogSelectMoveDir>()
        holder(back.viewBinding.recycler, 0).itemView.performClick()
        back.viewBinding.textConfirm.performClick()
        waitFor("the folder emptied") { activity.viewBinding.imageNoData.visibility == View.VISIBLE }
        assertEquals("", offMain { DBHelper.getDataById(first.id) }.dir)

        // delete all: records and files gone, the camera strip told
        activity.viewBinding.topView.findViewById<View>(R.id.image_back).performClick()
        waitFor("the root") { names().contains("租房合同") }
        val told = mutableListOf<ScanEntity>()
        // The observer collects every entity the deletion announces, so the test can check that
        // both documents were reported.
        ScanUpdateSubject.addObserver(object : ScanUpdateObserver {
            override fun addScanEntity(scanEntity: ScanEntity) {}
            override fun updateScanEntity(scanEntity: ScanEntity) {}
            override fun deleteScanEntity(scanEntityList: List<ScanEntity>) {
                told.addAll(scanEntityList)
            }
        })
        // Select mode is entered first, then all documents are selected. Two items are counted,
        // and the folders are not selected.
        top(R.id.text_select_file).performClick()
        top(R.id.text_select_all).performClick()
        assertEquals("已选择2项", top(R.id.text_select_num).text)
        bottom(R.id.text_delete).performClick()
        dialog<DialogConfirmDelete>().viewBinding.confirm.performClick()
        // Only the pseudo folder and the user folder remain after the deletion.
        waitFor("the documents deleted") { names() == listOf("扫描件整理", "合同") }
        assertEquals(setOf(first.id, second.id), told.map { it.id }.toSet())
        assertTrue(offMain { DBHelper.getAllScanData("") }.isEmpty())
        // Both the result image and the source file of each document are removed from disk.
        listOf(first, second).forEach { assertFalse(File(it.resultFilePath).exists() || File(it.filePath).exists()) }
    }

    /**
     * shareType 0 shares a PDF, 3 saves to the gallery, and any other value shares the picture.
     * The excel option is hidden for a file-scan document.
     */
    private fun export(document: ScanEntity, shareType: Int) {
        rowOf(document.fileName).imageSelect.performClick()
        bottom(R.id.text_export).performClick()
        val share = dialog<ShareDialog>()
        assertEquals(View.GONE, share.viewBinding.shareExcel.visibility)
        when (shareType) {
            0 -> share.viewBinding.sharePdf.performClick()
            3 -> share.viewBinding.shareSaveToGallery.performClick()
            else -> share.viewBinding.sharePicture.performClick()
        }
    }

    private fun sharedBytes(): ByteArray {
        // The share is started as a chooser that wraps the send intent. The stream Uri inside is
        // read back to get the exact bytes handed over.
        waitFor("the share sheet") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        return app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    @Test
    fun exportHandsTheSystemTheDocumentsRealFiles() {
        val document = saveDocument()
        open()
        export(document, 0)
        // A single scanned page gives a one-page PDF.
        assertEquals(1, PdfReader(sharedBytes()).numberOfPages)
        // Selection is cancelled so the next export selects the row again from scratch.
        activity.viewBinding.topView.findViewById<View>(R.id.text_cancel_select).performClick()
        export(document, 2)
        // The shared picture is byte-for-byte the document's result file.
        assertTrue(File(document.resultFilePath).readBytes().contentEquals(sharedBytes()))
        // the gallery gets the scanned page too
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        activity.viewBinding.topView.findViewById<View>(R.id.text_cancel_select).performClick()
        export(document, 3)
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == "保存到相册成功" }
        // single() also asserts that exactly one file landed in DCIM.
        val inGallery = app.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.listFiles()!!.single()
        assertTrue(BitmapFactory.decodeFile(inGallery.path).sameAs(BitmapFactory.decodeFile(document.resultFilePath)))

        // the result file cleared away: told, nothing shared
        File(document.resultFilePath).delete()
        // A fresh activity reads the record again after its result file was removed.
        open()
        export(document, 0)
        waitFor("the message") { ShadowToast.getTextOfLatestToast() == "文件不存在,请确认是否进行过文件清理" }
        // No activity was started, so nothing was shared.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun documentsOpenByTypeAndTheListIsRefreshedOnReturn() {
        val document = saveDocument("合同")
        open()
        addFolder("合同")
        waitFor("the folder") { names().contains("合同") }
        rowOf("合同").rootView.performClick()
        waitFor("the folder's document") { names() == listOf(document.fileName) }
        rowOf(document.fileName).rootView.performClick()
        // The document opens for a result, which lets the history screen refresh when the result
        // screen returns.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FileScanResultActivity::class.java.name, opened.intent.component!!.className)
        // The result screen receives the record id under "id".
        assertEquals(document.id, opened.intent.getIntExtra("id", -1))

        // A document added while the result screen is open appears only after the result arrives,
        // and it sorts first as the newer document.
        val added = saveDocument("合同")
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null)
        waitFor("the refreshed folder") { names() == listOf(added.fileName, document.fileName) }

        // The photo button starts the main screen and finishes the history screen.
        bottom(R.id.goto_photo).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
