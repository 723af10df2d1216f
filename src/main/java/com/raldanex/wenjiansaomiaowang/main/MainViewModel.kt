/*
 * Keeps in memory eight ScanEntity lists, one per CameraType, and signals changes through
 * initDataLiveData. initData fills every list from DBHelper inside wrapExecute. After that, the
 * add, update and delete methods change only the in-memory list chosen by the camera type code,
 * and each posts true at the end so observers can re-read the lists. Update and batch delete find
 * records by id through getScanEntityInPosition. The two save methods return nothing and hand
 * their path lists to observers of saveSourceFileLiveData.
 */
package com.raldanex.wenjiansaomiaowang.main

import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper

class MainViewModel : BaseViewModel() {

    //初始化数据
    val initDataLiveData = MutableLiveData<Boolean>()

    //保存原图
    val saveSourceFileLiveData = MutableLiveData<List<String>>()

    //转账结果列表
    val transActionResultList = mutableListOf<ScanEntity>()

    //文字识别列表
    val characterRecognitionList = mutableListOf<ScanEntity>()

    //文档扫描列表
    val fileScanList = mutableListOf<ScanEntity>()

    //多图扫描列表
    val moreFileScanList = mutableListOf<ScanEntity>()

    //身份证列表
    val idCardList = mutableListOf<ScanEntity>()

    //名片列表
    val businessCardList = mutableListOf<ScanEntity>()

    //表格文件列表
    val excelList = mutableListOf<ScanEntity>()

    //票据列表
    val ticketList = mutableListOf<ScanEntity>()


    /**
     * 初始化数据
     */
    fun initData() {
        // Each list is loaded with getDataByCameraType for its own type. addAll appends, so any
        // records already in a list stay ahead of the loaded ones.
        wrapExecute({
            transActionResultList.addAll(DBHelper.getDataByCameraType(CameraType.TRANSACTION.cameraType))
            characterRecognitionList.addAll(DBHelper.getDataByCameraType(CameraType.CHARACTER_RECOGNITION.cameraType))
            fileScanList.addAll(DBHelper.getDataByCameraType(CameraType.FILE_SCAN.cameraType))
            moreFileScanList.addAll(DBHelper.getDataByCameraType(CameraType.MORE_FILE_SCAN.cameraType))
            idCardList.addAll(DBHelper.getDataByCameraType(CameraType.ID_CARD_SCAN.cameraType))
            businessCardList.addAll(DBHelper.getDataByCameraType(CameraType.BUSINESS_CARD.cameraType))
            excelList.addAll(DBHelper.getDataByCameraType(CameraType.EXCEL_SCAN.cameraType))
            ticketList.addAll(DBHelper.getDataByCameraType(CameraType.TICKET_SCAN.cameraType))

            // postValue may be called from any thread and delivers on the main thread. It runs
            // only after all eight addAll calls, so observers see every list filled.
            initDataLiveData.postValue(true)
        }, isShowLoading = false)
    }

    /**
     * 根据类型删除某一条
     */
    fun deleteHistoryDataByCameraType(cameraType: CameraType, position: Int) {
        // Picks the list by comparing type codes. A code that matches none of the eight branches
        // changes nothing but still posts true. position must be a valid index of the chosen list,
        // or removeAt throws IndexOutOfBoundsException.
        when (cameraType.cameraType) {
            CameraType.ID_CARD_SCAN.cameraType -> idCardList.removeAt(position)
            CameraType.TRANSACTION.cameraType -> transActionResultList.removeAt(position)
            CameraType.CHARACTER_RECOGNITION.cameraType -> characterRecognitionList.removeAt(
                position
            )
            CameraType.BUSINESS_CARD.cameraType -> businessCardList.removeAt(position)
            CameraType.EXCEL_SCAN.cameraType -> excelList.removeAt(position)
            CameraType.TICKET_SCAN.cameraType -> ticketList.removeAt(position)
            CameraType.FILE_SCAN.cameraType -> fileScanList.removeAt(position)
            CameraType.MORE_FILE_SCAN.cameraType -> moreFileScanList.removeAt(position)
        }
        initDataLiveData.postValue(true)
    }

    /**
     * 删除所有历史记录
     */
    fun deleteAllHistory(cameraType: CameraType) {
        // Empties only the in-memory list for this type and leaves the other seven untouched.
        when (cameraType.cameraType) {
            CameraType.ID_CARD_SCAN.cameraType -> idCardList.clear()
            CameraType.TRANSACTION.cameraType -> transActionResultList.clear()
            CameraType.CHARACTER_RECOGNITION.cameraType -> characterRecognitionList.clear()
            CameraType.BUSINESS_CARD.cameraType -> businessCardList.clear()
            CameraType.EXCEL_SCAN.cameraType -> excelList.clear()
            CameraType.TICKET_SCAN.cameraType -> ticketList.clear()
            CameraType.FILE_SCAN.cameraType -> fileScanList.clear()
            CameraType.MORE_FILE_SCAN.cameraType -> moreFileScanList.clear()
        }
        initDataLiveData.postValue(true)
    }

    /**
     * 添加数据
     */
    fun addScanEntity(scanEntity: ScanEntity) {
        // The list is chosen by the entity's own type field, and the entity is appended at the
        // end. An entity already present is added a second time, and an unknown type is not
        // stored, though true is still posted.
        when (scanEntity.type) {
            CameraType.ID_CARD_SCAN.cameraType -> idCardList.add(scanEntity)
            CameraType.TRANSACTION.cameraType -> transActionResultList.add(scanEntity)
            CameraType.CHARACTER_RECOGNITION.cameraType -> characterRecognitionList.add(scanEntity)
            CameraType.BUSINESS_CARD.cameraType -> businessCardList.add(scanEntity)
            CameraType.EXCEL_SCAN.cameraType -> excelList.add(scanEntity)
            CameraType.TICKET_SCAN.cameraType -> ticketList.add(scanEntity)
            CameraType.FILE_SCAN.cameraType -> fileScanList.add(scanEntity)
            CameraType.MORE_FILE_SCAN.cameraType -> moreFileScanList.add(scanEntity)
        }
        initDataLiveData.postValue(true)
    }

    /**
     * 更新数据
     */
    fun updateScanEntity(scanEntity: ScanEntity) {
        // Replaces the first record with the same id in place, so its position stays the same.
        // When the id is absent (-1), nothing is inserted and true is still posted.
        when (scanEntity.type) {
            CameraType.ID_CARD_SCAN.cameraType -> {
                val position = getScanEntityInPosition(idCardList, scanEntity)
                if (-1 != position) {
                    idCardList[position] = scanEntity
                }
            }
            CameraType.TRANSACTION.cameraType -> {
                val position = getScanEntityInPosition(transActionResultList, scanEntity)
                if (-1 != position) {
                    transActionResultList[position] = scanEntity
                }
            }
            CameraType.CHARACTER_RECOGNITION.cameraType -> {
                val position = getScanEntityInPosition(characterRecognitionList, scanEntity)
                if (-1 != position) {
                    characterRecognitionList[position] = scanEntity
                }
            }
            CameraType.BUSINESS_CARD.cameraType -> {
                val position = getScanEntityInPosition(businessCardList, scanEntity)
                if (-1 != position) {
                    businessCardList[position] = scanEntity
                }
            }
            CameraType.EXCEL_SCAN.cameraType -> {
                val position = getScanEntityInPosition(excelList, scanEntity)
                if (-1 != position) {
                    excelList[position] = scanEntity
                }
            }
            CameraType.TICKET_SCAN.cameraType -> {
                val position = getScanEntityInPosition(ticketList, scanEntity)
                if (-1 != position) {
                    ticketList[position] = scanEntity
                }
            }
            CameraType.FILE_SCAN.cameraType -> {
                val position = getScanEntityInPosition(fileScanList, scanEntity)
                if (-1 != position) {
                    fileScanList[position] = scanEntity
                }
            }
            CameraType.MORE_FILE_SCAN.cameraType -> {
                val position = getScanEntityInPosition(moreFileScanList, scanEntity)
                if (-1 != position) {
                    moreFileScanList[position] = scanEntity
                }
            }
        }
        initDataLiveData.postValue(true)
    }


    /**
     * Scans the list from the front and returns the index of the first entry with an equal id, or
     * -1 when the list is empty or has no match. For example, ids [4, 7, 7] searched for 7 give 1.
     */
    private fun getScanEntityInPosition(
        scanEntityList: List<ScanEntity>,
        scanEntity: ScanEntity
    ): Int {
        scanEntityList.forEachIndexed { index, iterator ->
            if (iterator.id == scanEntity.id) {
                return index
            }
        }
        return -1
    }

    /**
     * 删除多条数据
     */
    fun deleteScanEntityList(scanEntityList: List<ScanEntity>) {
        // Each entity is looked up by id in the list for its own type just before removal, so
        // indexes are recomputed after every removal. For example, removing ids 3 and 5 from [3,
        // 5, 9] finds 3 at 0, then 5 at 0, leaving [9]. Entities that are not found are skipped.
        scanEntityList.forEach {
            when (it.type) {
                CameraType.ID_CARD_SCAN.cameraType -> {
                    val position = getScanEntityInPosition(idCardList, it)
                    if (-1 != position) {
                        idCardList.removeAt(position)
                    }
                }
                CameraType.TRANSACTION.cameraType -> {
                    val position = getScanEntityInPosition(transActionResultList, it)
                    if (-1 != position) {
                        transActionResultList.removeAt(position)
                    }
                }
                CameraType.CHARACTER_RECOGNITION.cameraType -> {
                    val position = getScanEntityInPosition(characterRecognitionList, it)
                    if (-1 != position) {
                        characterRecognitionList.removeAt(position)
                    }
                }
                CameraType.BUSINESS_CARD.cameraType -> {
                    val position = getScanEntityInPosition(businessCardList, it)
                    if (-1 != position) {
                        businessCardList.removeAt(position)
                    }
                }
                CameraType.EXCEL_SCAN.cameraType -> {
                    val position = getScanEntityInPosition(excelList, it)
                    if (-1 != position) {
                        excelList.removeAt(position)
                    }
                }
                CameraType.TICKET_SCAN.cameraType -> {
                    val position = getScanEntityInPosition(ticketList, it)
                    if (-1 != position) {
                        ticketList.removeAt(position)
                    }
                }
                CameraType.FILE_SCAN.cameraType -> {
                    val position = getScanEntityInPosition(fileScanList, it)
                    if (-1 != position) {
                        fileScanList.removeAt(position)
                    }
                }
                CameraType.MORE_FILE_SCAN.cameraType -> {
                    val position = getScanEntityInPosition(moreFileScanList, it)
                    if (-1 != position) {
                        moreFileScanList.removeAt(position)
                    }
                }
            }
        }
        // Posted once after the whole batch, not once per removed entity.
        initDataLiveData.postValue(true)
    }

    /**
     * 保存源文件
     */
    fun saveSourceFile(filePathList: List<String>) {
        // For each input path, a target comes from FileHelper.getSourceFile and compressFile
        // receives the input path and that target's absolute path. The target paths are collected
        // in input order, so an empty input posts an empty list.
        wrapExecute({
            val sourceFilePathList: MutableList<String> = mutableListOf()
            filePathList.forEach {
                val sourceFile = FileHelper.getSourceFile()
                FileHelper.compressFile(it, sourceFile.absolutePath)
                sourceFilePathList.add(sourceFile.absolutePath)
            }
            // Posted only once the loop has handled every input path, as a single list.
            saveSourceFileLiveData.postValue(sourceFilePathList)
        })
    }

    /**
     * 保存身份证源文件
     */
    fun saveIdCardSourceFile(positiveFilePath: String, backgroundFilePath: String) {
        // Nothing is compressed or copied here. The list is posted with positiveFilePath first and
        // backgroundFilePath second, so it always has exactly two entries.
        wrapExecute({
            val sourceFilePathList: MutableList<String> = mutableListOf()
            sourceFilePathList.add(positiveFilePath)
            sourceFilePathList.add(backgroundFilePath)
            saveSourceFileLiveData.postValue(sourceFilePathList)
        })
    }
}
