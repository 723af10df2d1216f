/*
 * Manages a multi-page scan session as parallel lists of source paths, source bitmaps, filtered
 * bitmaps and per-page filter, light and contrast values. addFilePathList loads the bitmaps and
 * gives each page default settings. The update methods re-render one page or every page from its
 * source bitmap and post the whole filtered list. Each change runs inside wrapExecute and reports
 * back through LiveData with postValue. save writes every filtered bitmap to a JPEG, stores the
 * paths and settings as JSON strings in one ScanEntity, and notifies ScanUpdateSubject.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.FilterHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class MoreViewModel : BaseViewModel() {

    val bitmapLiveData: MutableLiveData<List<Bitmap>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val totalSizeLiveData: MutableLiveData<Int> = MutableLiveData()
    val saveLiveData: MutableLiveData<Boolean> = MutableLiveData() //是否保存成功了的回调
    val filterIndexLiveData: MutableLiveData<Int> = MutableLiveData() //滤镜点选的回调

    /**
     * Filtered page images, one per page. These are what gets posted, saved and shared.
     */
    internal val bitmapList: MutableList<Bitmap> = mutableListOf()
    /**
     * Unfiltered bitmaps loaded from disk. Every re-render starts from these, so filters never
     * stack on top of an already filtered image.
     */
    internal val sourceBitmapList: MutableList<Bitmap> = mutableListOf()
    /**
     * Filter index per page. Pages added by addFilePathList start at 2.
     */
    internal val filterList: MutableList<Int> = mutableListOf()
    internal val filterLightList: MutableList<Int> = mutableListOf()
    internal val filterContrastList: MutableList<Int> = mutableListOf()

    internal val sourceFileList: MutableList<String> = mutableListOf()

    val shareFileLiveData = MutableLiveData<List<String>>()

    fun create(sourceFilePathListString: String) {
        wrapExecute({
            // Only replaces the path list. The bitmap and filter lists are left as they were.
            val pathList = Gson().fromJson<List<String>>(
                sourceFilePathListString,
                object : TypeToken<List<String>>() {}.type
            )
            sourceFileList.clear()
            sourceFileList.addAll(pathList)
        })

    }

    fun updateFilePath(position: Int, filePath: String) {
        wrapExecute({
            // The position must exist in all six lists. The page's stored light, contrast and
            // filter are reapplied to the newly loaded image, so a page set to filter 3 keeps
            // filter 3 after its file is swapped.
            sourceFileList[position] = filePath
            val bitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            sourceBitmapList[position] = bitmap
            bitmapList[position] =
                FilterHelper.filterBitmapNative(
                    bitmap,
                    filterLightList[position].toString(),
                    filterContrastList[position].toString(),
                    filterList[position].toString()
                )
            bitmapLiveData.postValue(bitmapList)
        })
    }


    fun deleteFile(position: Int) {
        wrapExecute({
            // The same index is removed from every list so the remaining pages stay aligned across
            // them.
            sourceFileList.removeAt(position)
            filterList.removeAt(position)
            filterLightList.removeAt(position)
            filterContrastList.removeAt(position)
            sourceBitmapList.removeAt(position)
            bitmapList.removeAt(position)
            updateTotalSize()
            bitmapLiveData.postValue(bitmapList)
        })
    }


    fun addFilePathList(filePathListString: String) {
        wrapExecute({
            val list: List<String> = Gson().fromJson<List<String>>(
                filePathListString,
                object : TypeToken<List<String>>() {}.type
            )
            // Paths are appended, and each page gets light 0, contrast 0 and filter 2, passed as
            // strings to the native filter.
            sourceFileList.addAll(list)
            //history记录要逐个初始化值
            list.forEach {
                val bitmap = ScanHelper.loadBitmapFromLocalFile(it)
                sourceBitmapList.add(bitmap)
                filterList.add(2)
                filterContrastList.add(0)
                filterLightList.add(0)
                bitmapList.add(
                    FilterHelper.filterBitmapNative(
                        bitmap,
                        0.toString(),
                        0.toString(),
                        2.toString()
                    )
                )
            }
            updateTotalSize()
            bitmapLiveData.postValue(bitmapList)
        })

    }

    internal fun updateTotalSize() {
        // The total is the count of filtered bitmaps, not of paths.
        totalSizeLiveData.postValue(bitmapList.size)
    }

    fun getSourceFilePathByPosition(position: Int): String {
        return sourceFileList[position]
    }

    /**
     * 指定的全部更新
     */
    fun updateFilter(filterIndex: Int) {
        wrapExecute({
            // The chosen index is posted before any rendering, so the selection callback fires
            // even while pages are still being filtered.
            filterIndexLiveData.postValue(filterIndex)
            for (i in filterList.indices) {
                filterList[i] = filterIndex
            }
            // bitmapList is rebuilt from sourceBitmapList, so it ends up with exactly as many
            // entries as there are source bitmaps. Each page keeps its own light and contrast.
            bitmapList.clear()
            sourceBitmapList.forEachIndexed { index, bitmap ->
                bitmapList.add(
                    FilterHelper.filterBitmapNative(
                        bitmap,
                        filterLightList[index].toString(),
                        filterContrastList[index].toString(),
                        filterList[index].toString()
                    )
                )
            }
            bitmapLiveData.postValue(bitmapList)
        })
    }

    /**
     * 单图的更新
     */
    fun updateFilter(position: Int, filterIndex: Int) {
        wrapExecute({
            filterIndexLiveData.postValue(filterIndex)
            // Only this page's filter changes. The other pages keep theirs.
            filterList[position] = filterIndex
            bitmapList[position] = FilterHelper.filterBitmapNative(
                sourceBitmapList[position],
                filterLightList[position].toString(),
                filterContrastList[position].toString(),
                filterIndex.toString()
            )
            bitmapLiveData.postValue(bitmapList)
        })
    }

    fun updateLightAndContrast(position: Int, lightNum: Int, contrastNum: Int) {
        wrapExecute({
            // Both values are stored first, so the render below and any later full-list
            // updateFilter use them.
            filterLightList[position] = lightNum
            filterContrastList[position] = contrastNum
            bitmapList[position] =
                FilterHelper.filterBitmapNative(
                    sourceBitmapList[position],
                    filterLightList[position].toString(),
                    filterContrastList[position].toString(),
                    filterList[position].toString()
                )
            bitmapLiveData.postValue(bitmapList)

        })
    }

    fun getCurrentFilterIndex(position: Int): Int {
        //filterList不是一个配置项 而是有真实数据的属性
        //当position超出filterList的范围或者是-1时  去默认返回1  否则返回当前position的filter 也就是单个就按照单个的来
        return if (position >= filterList.size || position == -1) {
            1
        } else {
            filterList[position]
        }
    }

    fun getCurrentLight(position: Int): Int {
        // Same fallback of 1, although new pages start with light 0.
        return if (position >= filterLightList.size || position == -1) {
            1
        } else {
            filterLightList[position]
        }
    }


    fun getCurrentContrast(position: Int): Int {
        // Same fallback of 1, although new pages start with contrast 0.
        return if (position >= filterContrastList.size || position == -1) {
            1
        } else {
            filterContrastList[position]
        }
    }


    fun save() {
        wrapExecute({
            // With no pages, only a toast is posted. No file is written and saveLiveData is not
            // posted.
            if (bitmapList.size == 0) {
                toastLiveData.postValue("当前未拍摄任何文件,请先拍摄文件")
            } else {
                val revertPathList: MutableList<String> = mutableListOf()
                bitmapList.forEach {
                    // Each filtered bitmap gets its own new result file, and revertPathList keeps
                    // the page order.
                    val file = FileHelper.getResultFile()
                    FileHelper.saveBitmapJPEG(it, file)
                    revertPathList.add(file.absolutePath)
                }
                // Settings are stored as JSON arrays in page order. For example, two pages left at
                // their defaults give filterIndex "[2,2]" and filterLight "[0,0]".
                val sourceFilePathStringJson = Gson().toJson(sourceFileList)
                val cameraType = CameraType.MORE_FILE_SCAN.cameraType
                val filterListString = Gson().toJson(filterList)
                val filterLightListString = Gson().toJson(filterLightList)
                val filterContrastListString = Gson().toJson(filterContrastList)
                val resultFilePathString = Gson().toJson(revertPathList)
                val scanEntity = ScanEntity(
                    id = 0,
                    filePath = sourceFilePathStringJson,
                    type = cameraType,
                    filterIndex = filterListString,
                    filterLight = filterLightListString,
                    filterContrast = filterContrastListString,
                    resultFilePath = resultFilePathString
                )
                // The entity is passed with id 0, and the id returned by saveScanData is used to
                // read the stored row back. Observers receive that stored row, not the local
                // object.
                val id = DBHelper.saveScanData(scanEntity)
                val entity = DBHelper.getDataById(id)
                ScanUpdateSubject.notifyAdd(entity)
                saveLiveData.postValue(true)
            }
        })
    }

    fun generateShareFile() {
        wrapExecute({
            // Writes the same images as save, but to cache files and without touching the
            // database. The paths are posted for sharing.
            val shareFileList: MutableList<String> = mutableListOf()
            bitmapList.forEach {
                val file = FileHelper.getCacheFile()
                FileHelper.saveBitmapJPEG(it, file)
                shareFileList.add(file.absolutePath)
            }
            shareFileLiveData.postValue(shareFileList)
        })
    }

    fun share(shareType: Int, filePathList: List<String>) {
        // Runs the shared shareBlock with this view model, so it goes through the same wrapExecute
        // handling as the other actions.
        wrapExecute(shareBlock(shareType, filePathList, this))
    }
}
