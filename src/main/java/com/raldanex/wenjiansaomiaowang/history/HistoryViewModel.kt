/*
 * Loads scan records and folders from DBHelper inside wrapExecute and publishes them through
 * LiveData for a history screen. At top level the list holds folder rows, then scan rows filtered
 * by the current camera type, with a default folder put in front. Inside a folder it holds only
 * that folder's records. The dirName property is shared state: empty means top level, otherwise it
 * names the open folder, and getHistoryDataByType, deleteDir and delete use it to choose which
 * view to reload. Sharing first builds any missing PDF or picture share file from the record's
 * result files.
 */
package com.raldanex.wenjiansaomiaowang.history

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldevik.base.BaseViewModel
import com.soldevik.shareFileBySystem
import com.elnorio.isVip
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_EXCEL
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.DirEntity
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import java.io.File

class HistoryViewModel : BaseViewModel() {

    var isInDir = false

    /**
     * Set by getHistoryDataByType and read by getAllHistoryData; UN_KNOW turns off type filtering,
     * so every scan record is listed.
     */
    private var currentCameraType = CameraType.UN_KNOW

    val resultDataLiveData = MutableLiveData<List<HistoryVo>>()

    /**
     * Counts only scan records, not folder rows, and is posted each time getAllHistoryData runs.
     */
    val fileNumLiveData = MutableLiveData<Int>()

    val dirListLiveData = MutableLiveData<List<DirEntity>>()

    /**
     * Posts true when a non-VIP user already has two or more stored folders.
     */
    val createDirLiveData = MutableLiveData<Boolean>()

    /**
     * Set by getDataByDir before its background work starts, so a later delete or deleteDir
     * reloads that folder.
     */
    var dirName = ""

    /**
     * Emits the same list passed to delete, after its rows and files are removed.
     */
    val deleteLiveData = MutableLiveData<List<ScanEntity>>()

    fun getHistoryDataByType(cameraType: CameraType) {
        wrapExecute({
            // The type is stored even inside a folder, where loadDirData ignores it, so it takes
            // effect on the next top-level load.
            currentCameraType = cameraType
            if (dirName.isEmpty()) {
                resultDataLiveData.postValue(getAllHistoryData())
            } else {
                resultDataLiveData.postValue(loadDirData())
            }
        }, isShowLoading = false)
    }

    internal fun getAllHistoryData(): MutableList<HistoryVo> {
        val voList = mutableListOf<HistoryVo>()
        // Folder rows come before scan rows, in DBHelper's order.
        DBHelper.getAllDir().forEach {
            voList.add(HistoryVo(true, it))
        }
        if (currentCameraType == CameraType.UN_KNOW) {
            val scanEntityList = DBHelper.getAllScanData("")
            fileNumLiveData.postValue(scanEntityList.size)
            scanEntityList.forEach {
                voList.add(HistoryVo(false, it))
            }
        } else {
            val scanEntityList =
                DBHelper.getDataByType(currentCameraType.cameraType, "")
            fileNumLiveData.postValue(scanEntityList.size)
            scanEntityList.forEach {
                voList.add(HistoryVo(false, it))
            }
        }
        // 默认文件夹固定排在最前面
        voList.add(
            0, HistoryVo(
                true, DirEntity(
                    -1,
                    "扫描件整理"
                )
            )
        )
        return voList
    }

    fun addDir(dirName: String) {
        wrapExecute({
            // The default folder's name is refused like a duplicate because it is absent from the
            // database and getDirByName cannot find it.
            if (dirName == "扫描件整理") {
                toastLiveData.postValue("名字已经存在")
                return@wrapExecute
            }
            val dir = DBHelper.getDirByName(dirName)
            if (dir != null) {
                toastLiveData.postValue("名字已经存在")
                return@wrapExecute
            }
            // Name checks run first, so a duplicate name gets the toast even when the limit is
            // reached; the default folder does not count toward the limit of two.
            if (DBHelper.getAllDir().size >= 2 && !isVip()) {
                createDirLiveData.postValue(true)
                return@wrapExecute
            }
            val newDir = DirEntity(0, dirName)
            DBHelper.addDir(newDir)
            resultDataLiveData.postValue(getAllHistoryData())
        }, isShowLoading = false)
    }

    fun deleteDir(dirEntity: DirEntity) {
        wrapExecute({
            // The folder row is removed first, then its records by name, and the list reloads only
            // after both.
            DBHelper.deleteDir(dirEntity)
            DBHelper.deleteFileEntityByDirName(dirEntity.dirName)
            if (dirName.isEmpty()) {
                resultDataLiveData.postValue(getAllHistoryData())
            } else {
                resultDataLiveData.postValue(loadDirData())
            }
        })
    }

    fun updateDirName(dirEntity: DirEntity, dirName: String) {
        wrapExecute({
            // The parameter dirName shadows the property and selects records by the old name,
            // which are moved to dirEntity.dirName.
            DBHelper.updateDir(dirEntity)
            val scanEntityList = DBHelper.getAllScanData(dirName)
            scanEntityList.forEach {
                it.dir = dirEntity.dirName
            }
            scanEntityList.forEach {
                DBHelper.update(it)
            }
            // Always reloads the top-level list, even when a folder is open.
            resultDataLiveData.postValue(getAllHistoryData())
        })
    }

    fun updateFileName(scanEntity: ScanEntity) {
        wrapExecute(HistoryViewModelUpdateFileNameClosure(scanEntity, this))
    }

    fun share(shareType: Int, scanEntity: ScanEntity) {
        wrapExecute({
            // A shareType matching no constant does nothing; Excel sharing uses its stored path
            // without building share files.
            when (shareType) {
                SHARE_INDEX_PDF -> {
                    buildShareFile(scanEntity)
                    shareFileBySystem(scanEntity.pdfSharePath)
                }
                SHARE_INDEX_EXCEL -> {
                    shareFileBySystem(scanEntity.excelSharePath)
                }
                SHARE_INDEX_PICTURE -> {
                    buildShareFile(scanEntity)
                    shareFileBySystem(scanEntity.pictureSharePath)
                }
                SHARE_INDEX_GALLERY -> {
                    buildShareFile(scanEntity)
                    ScanHelper.saveToGallery(scanEntity.pictureSharePath)
                    toastLiveData.postValue("保存到相册成功")
                }
            }
        })
    }

    /**
     * 记录没有分享用的pdf和图片时，由结果文件生成
     */
    private fun buildShareFile(scanEntity: ScanEntity) {
        // Returns early only when both files exist; if either is missing, both paths are
        // regenerated and set on the passed entity only, with nothing written through DBHelper.
        if (File(scanEntity.pdfSharePath).exists() && File(scanEntity.pictureSharePath).exists()) return
        // Multi-file scans store the result paths as a JSON array; other types store one path.
        val resultFileList = if (scanEntity.type == CameraType.MORE_FILE_SCAN.cameraType) {
            Gson().fromJson<List<String>>(scanEntity.resultFilePath, object : TypeToken<List<String>>() {}.type)
        } else {
            listOf(scanEntity.resultFilePath)
        }
        resultFileList.forEach { ScanHelper.checkFileExit(it) }
        scanEntity.pdfSharePath = ScanHelper.saveSharePdfFile(resultFileList)
        scanEntity.pictureSharePath =
            if (resultFileList.size == 1) resultFileList[0] else ScanHelper.drawMultiBitmap(resultFileList)
    }

    fun delete(scanEntityList: MutableList<ScanEntity>) {
        wrapExecute({
            DBHelper.deleteHistory(scanEntityList)
            scanEntityList.forEach {
                FileHelper.deleteFile(it.filePath)
                FileHelper.deleteFile(it.pdfSharePath)
                FileHelper.deleteFile(it.pictureSharePath)
                FileHelper.deleteFile(it.resultFilePath)
            }
            // Posted before the list reload.
            deleteLiveData.postValue(scanEntityList)
            if (dirName.isEmpty()) {
                resultDataLiveData.postValue(getAllHistoryData())
            } else {
                resultDataLiveData.postValue(loadDirData())
            }
        })
    }

    fun getAllDir() {
        wrapExecute({
            // The picker list puts a home entry (id -2) at index 0 and the default folder (id -1)
            // at index 1, so three stored folders give five entries.
            val dirList = DBHelper.getAllDir().toMutableList()
            dirList.add(
                0, DirEntity(
                    -2,
                    "文档首页"
                )
            )
            dirList.add(
                1, DirEntity(
                    -1,
                    "扫描件整理"
                )
            )
            dirListLiveData.postValue(dirList)
        }, isShowLoading = false)
    }

    fun updateFileDir(scanEntityList: MutableList<ScanEntity>, dirEntity: DirEntity) {
        wrapExecute(HistoryViewModelUpdateFileDirClosure(scanEntityList, this, dirEntity), isShowLoading = false)
    }

    fun getDataByDir(dirName: String) {
        this.dirName = dirName
        wrapExecute({
            resultDataLiveData.postValue(loadDirData())
        }, isShowLoading = false)
    }

    /**
     * Ignores currentCameraType and does not update fileNumLiveData.
     */
    fun loadDirData(): List<HistoryVo> {
        val fileList = DBHelper.getScanDataByDir(dirName)
        val fileVoList = mutableListOf<HistoryVo>()
        fileList.forEach {
            fileVoList.add(HistoryVo(false, it))
        }
        return fileVoList
    }
}
