/*
 * Backs a screen that edits the pages of one stored scan. initData reads the scan record, decodes
 * its JSON columns into parallel per-page lists and loads a base bitmap for each page. The filter,
 * brightness/contrast and file-replacement calls change one page's settings, or all pages', and
 * re-render the displayed bitmap from the base bitmap through the native filter. Results reach the
 * UI through LiveData posts. save writes the displayed bitmaps to new result files, stores the
 * lists back as JSON and notifies observers, and every other call expects initData to have
 * finished first.
 */
package com.raldanex.wenjiansaomiaowang.result.more.detail

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.FilterHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class MoreFileDetailEditViewModel : BaseViewModel() {

    val bitmapLiveData = MutableLiveData<List<Bitmap>>()

    val filterIndexLiveData = MutableLiveData<Int>()

    val totalSizeLiveData = MutableLiveData<Int>()

    //当前拍摄总图片数
    private fun updateTotalSize() {
        totalSizeLiveData.postValue(bitmapList.size)
    }

    val shareFileLiveData = MutableLiveData<List<String>>()

    val saveLiveData = MutableLiveData<Boolean>()

    /**
     * Set only inside initData, so calling save before initData has completed throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scanEntity: ScanEntity

    /**
     * sourceBitmapList keeps each page's unfiltered base image and bitmapList its rendered
     * version. Together with the path and setting lists these are parallel, one entry per page,
     * and every index-based method relies on them having the same length.
     */
    private val sourceBitmapList = arrayListOf<Bitmap>()
    private val bitmapList = arrayListOf<Bitmap>()
    private val sourceFileList = arrayListOf<String>()
    private val resultFileList = arrayListOf<String>()
    private val filterList = arrayListOf<Int>()
    private val filterLightList = arrayListOf<Int>()
    private val filterContrastList = arrayListOf<Int>()

    fun initData(id: Int) {
        wrapExecute {
            scanEntity = DBHelper.getDataById(id)
            // addAll appends to whatever the lists already hold, so each JSON column is expected
            // to hold one entry per page, in page order.
            sourceFileList.addAll(
                Gson().fromJson(
                    scanEntity.filePath,
                    object : TypeToken<List<String>>() {}.type
                )
            )
            resultFileList.addAll(
                Gson().fromJson(
                    scanEntity.resultFilePath,
                    object : TypeToken<List<String>>() {}.type
                )
            )
            filterList.addAll(
                Gson().fromJson(
                    scanEntity.filterIndex,
                    object : TypeToken<List<Int>>() {}.type
                )
            )
            filterLightList.addAll(
                Gson().fromJson(
                    scanEntity.filterLight,
                    object : TypeToken<List<Int>>() {}.type
                )
            )
            filterContrastList.addAll(
                Gson().fromJson(
                    scanEntity.filterContrast,
                    object : TypeToken<List<Int>>() {}.type
                )
            )
            // Base bitmaps are loaded from the stored result files, not the source paths.
            // sourceFileList is only handed out by getSourceFilePathByPosition and changed by
            // updateFilePath.
            resultFileList.forEach {
                sourceBitmapList.add(ScanHelper.loadBitmapFromLocalFile(it))
            }

            bitmapList.addAll(sourceBitmapList)
            updateTotalSize()
            // Posts the same mutable list instance that later calls change in place and post
            // again.
            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun getSourceFilePathByPosition(position: Int): String {
        return sourceFileList[position]
    }

    fun updateFilter(filterIndex: Int) {
        wrapExecute {
            filterIndexLiveData.postValue(filterIndex)

            // Gives every page the same filter index, then re-renders all pages, each with its own
            // stored brightness and contrast.
            filterList.indices.forEach {
                filterList[it] = filterIndex
            }

            bitmapList.clear()
            sourceBitmapList.indices.forEach {
                bitmapList.add(
                    FilterHelper.filterBitmapNative(
                        sourceBitmapList[it],
                        filterLightList[it].toString(),
                        filterContrastList[it].toString(),
                        filterList[it].toString()
                    )
                )
            }
            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun updateFilter(position: Int, filterIndex: Int) {
        wrapExecute {
            filterIndexLiveData.postValue(filterIndex)

            // Changes only this page; the posted filter index reflects the last page edited.
            filterList[position] = filterIndex

            bitmapList[position] = FilterHelper.filterBitmapNative(
                sourceBitmapList[position],
                filterLightList[position].toString(),
                filterContrastList[position].toString(),
                filterIndex.toString()
            )

            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun updateLightAndContrast(position: Int, lightNum: Int, contrastNum: Int) {
        wrapExecute {
            filterLightList[position] = lightNum
            filterContrastList[position] = contrastNum

            bitmapList[position] = FilterHelper.filterBitmapNative(
                sourceBitmapList[position],
                filterLightList[position].toString(),
                filterContrastList[position].toString(),
                filterList[position].toString()
            )

            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun getCurrentFilterIndex(position: Int): Int {
        // A position of -1 or one past the end falls back to 1. For example, with three pages,
        // position 3 returns 1 instead of throwing.
        return if (position >= filterList.size || position == -1) {
            1
        } else {
            filterList[position]
        }
    }

    fun getCurrentLight(position: Int): Int {
        // Same fallback rule as getCurrentFilterIndex, applied to brightness.
        return if (position >= filterLightList.size || position == -1) {
            1
        } else {
            filterLightList[position]
        }
    }

    fun getCurrentContrast(position: Int): Int {
        // Same fallback rule, applied to contrast.
        return if (position >= filterContrastList.size || position == -1) {
            1
        } else {
            filterContrastList[position]
        }
    }

    fun generateShareFile() {
        wrapExecute {
            // Writes each currently displayed bitmap to its own cache JPEG, in page order, and
            // posts the paths for the share step.
            val filePathList = arrayListOf<String>()
            bitmapList.forEach {
                val cacheFile = FileHelper.getCacheFile()
                FileHelper.saveBitmapJPEG(it, cacheFile)
                filePathList.add(cacheFile.absolutePath)
            }
            shareFileLiveData.postValue(filePathList)
        }
    }

    fun share(shareType: Int, filePathList: List<String>) {
        // Passes this view model to ShareAction along with the chosen type and the cache paths.
        wrapExecute(
            ShareAction(shareType, filePathList, this)
        )
    }

    fun updateFilePath(position: Int, filePath: String) {
        wrapExecute {
            // Replaces a page's source image, then re-renders it with that page's existing filter,
            // brightness and contrast.
            sourceFileList[position] = filePath
            val bitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            sourceBitmapList[position] = bitmap

            bitmapList[position] = FilterHelper.filterBitmapNative(
                bitmap,
                filterLightList[position].toString(),
                filterContrastList[position].toString(),
                filterList[position].toString()
            )

            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun save() {
        wrapExecute {
            // With no pages, only a toast is posted and nothing is written or saved.
            if (bitmapList.size == 0) {
                toastLiveData.postValue("当前未拍摄任何文件,请先拍摄文件")
                return@wrapExecute
            }
            val resultFilePathList = arrayListOf<String>()
            // Each save writes every page to a fresh result file, and those new paths replace the
            // stored result list.
            bitmapList.forEach { bitmap ->
                val resultFile = FileHelper.getResultFile()
                FileHelper.saveBitmapJPEG(bitmap, resultFile)
                resultFilePathList.add(resultFile.absolutePath)
            }
            //更新数据
            scanEntity.apply {
                filePath =
                    Gson().toJson(sourceFileList)
                filterIndex =
                    Gson().toJson(filterList)
                filterLight =
                    Gson().toJson(filterLightList)
                filterContrast =
                    Gson().toJson(filterContrastList)
                resultFilePath =
                    Gson().toJson(resultFilePathList)
            }
            DBHelper.update(scanEntity)

            // Reads the row back by id so observers receive the record as stored, not the
            // in-memory entity.
            ScanUpdateSubject.notifyUpdate(DBHelper.getDataById(scanEntity.id))

            // Posted only after the database update and the observer notification have run.
            saveLiveData.postValue(true)
        }
    }
}
