/*
 * Keeps one multi-page scan record in memory as parallel lists, one entry per page: the original
 * image path, the processed result path, the filter index, the brightness value, the contrast
 * value and the shown bitmap. update must run first, because it loads the ScanEntity that every
 * editing method changes and then saves through DBHelper. Each editing method changes the lists at
 * the same indexes, writes the changed lists back to the entity as JSON, saves it and posts the
 * bitmaps. The share methods only read result paths and publish them through
 * shareFilePathListLiveData.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.FilterHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import java.io.File

class MoreFileDetailViewModel : BaseViewModel() {
    /**
     * Set only by update, so calling any editing method before update throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scanEntity: ScanEntity

    val bitmapLiveData = MutableLiveData<List<Bitmap>>()
    val shareFilePathListLiveData = MutableLiveData<List<String>>()
    /**
     * Index i here is the same page as index i in every other list, and deleteFile and replace
     * depend on that alignment.
     */
    private val bitmapList = mutableListOf<Bitmap>()

    /**
     * Per-page filter settings, saved on the entity as JSON integer lists and passed to
     * filterBitmapNative as strings in the order brightness, contrast, filter.
     */
    private val filterList = mutableListOf<Int>()
    private val filterLightList = mutableListOf<Int>()
    private val filterContrastList = mutableListOf<Int>()

    private val sourceFileList = mutableListOf<String>()

    val resultFileList = mutableListOf<String>()


    fun update(id: Int) {
        wrapExecute {
            // Clearing first means a repeated update replaces the pages instead of adding them a
            // second time.
            sourceFileList.clear()
            resultFileList.clear()
            filterList.clear()
            filterLightList.clear()
            filterContrastList.clear()
            bitmapList.clear()
            scanEntity = DBHelper.getDataById(id)
            // An empty path string gives no pages instead of being handed to Gson.
            sourceFileList.addAll(
                if (scanEntity.filePath.isEmpty()) mutableListOf() else Gson().fromJson(
                    scanEntity.filePath, object : TypeToken<List<String>>() {}.type
                )
            )
            resultFileList.addAll(
                if (scanEntity.resultFilePath.isEmpty()) mutableListOf() else Gson().fromJson(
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

            // Bitmaps are loaded from the result files, so the screen shows the processed pages
            // rather than the originals.
            resultFileList.forEach { bitmapList.add(ScanHelper.loadBitmapFromLocalFile(it)) }

            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun deleteFile(positionList: List<Int>) {
        wrapExecute {
            // Remove from the highest position down so lower positions stay valid
            positionList.sortedDescending().forEach {
                // For positions [1, 3] on five pages, index 3 is removed and then index 1, which
                // leaves pages 0, 2 and 4; in ascending order, removing 1 would shift page 3 down
                // to index 2.
                sourceFileList.removeAt(it)
                resultFileList.removeAt(it)
                filterList.removeAt(it)
                filterLightList.removeAt(it)
                filterContrastList.removeAt(it)
                bitmapList.removeAt(it)
            }
            // The entity fields are rebuilt from the trimmed lists so that the stored record
            // matches what is shown after DBHelper.update.
            scanEntity.filePath = Gson().toJson(sourceFileList)
            scanEntity.resultFilePath = Gson().toJson(resultFileList)
            scanEntity.filterIndex = Gson().toJson(filterList)
            scanEntity.filterLight = Gson().toJson(filterLightList)
            scanEntity.filterContrast = Gson().toJson(filterContrastList)
            DBHelper.update(scanEntity)
            bitmapLiveData.postValue(bitmapList)
        }
    }

    fun addFile(filePathList: List<String>) {
        wrapExecute {
            sourceFileList.addAll(filePathList)
            //从原始图片的序列开始添加
            filePathList.forEach {
                // New pages start with filter 2, brightness 0 and contrast 0, and the same values
                // are passed below so the saved settings match the produced image.
                filterList.add(2)
                filterContrastList.add(0)
                filterLightList.add(0)
                val bitmap = FilterHelper.filterBitmapNative(
                    ScanHelper.loadBitmapFromLocalFile(it),
                    "0",
                    "0",
                    "2"
                )
                // Each added page gets a new result file holding the processed JPEG.
                val resultFile = FileHelper.getResultFile()
                FileHelper.saveBitmapJPEG(bitmap, resultFile)
                resultFileList.add(resultFile.absolutePath)
                bitmapList.add(bitmap)
            }
            scanEntity.filePath = Gson().toJson(sourceFileList)
            scanEntity.resultFilePath = Gson().toJson(resultFileList)
            scanEntity.filterIndex = Gson().toJson(filterList)
            scanEntity.filterLight = Gson().toJson(filterLightList)
            scanEntity.filterContrast = Gson().toJson(filterContrastList)
            DBHelper.update(scanEntity)
            bitmapLiveData.postValue(bitmapList)
        }
    }

    /**
     * Replaces every page: each result file is a plain copy of its original, and the bitmaps come
     * from the source paths. Only the two path lists are saved, so the filter lists and their
     * stored JSON keep their earlier values.
     */
    fun resetAllPicture(filePathList: List<String>) {
        wrapExecute {
            sourceFileList.clear()
            sourceFileList.addAll(filePathList)
            resultFileList.clear()
            bitmapList.clear()
            filePathList.forEach {
                val resultFile = FileHelper.getResultFile()
                FileHelper.copyBitmap(File(it), resultFile)
                resultFileList.add(resultFile.absolutePath)
                bitmapList.add(ScanHelper.loadBitmapFromLocalFile(it))
            }
            scanEntity.filePath = Gson().toJson(sourceFileList)
            scanEntity.resultFilePath = Gson().toJson(resultFileList)
            DBHelper.update(scanEntity)
            bitmapLiveData.postValue(bitmapList)
        }
    }

    /**
     * Runs the new image through that page's existing filter settings, so the page keeps its look;
     * position must be a valid index.
     */
    fun replace(position: Int, filePath: String) {
        wrapExecute {
            sourceFileList[position] = filePath
            val bitmap = FilterHelper.filterBitmapNative(
                ScanHelper.loadBitmapFromLocalFile(filePath),
                filterLightList[position].toString(),
                filterContrastList[position].toString(),
                filterList[position].toString()
            )
            val resultFile = FileHelper.getResultFile()
            FileHelper.saveBitmapJPEG(bitmap, resultFile)
            resultFileList[position] = resultFile.absolutePath
            bitmapList[position] = bitmap
            scanEntity.filePath = Gson().toJson(sourceFileList)
            scanEntity.resultFilePath = Gson().toJson(resultFileList)
            DBHelper.update(scanEntity)
            bitmapLiveData.postValue(bitmapList)
        }
    }

    /**
     * Result paths are collected in the order of positionList, and duplicate positions are not
     * removed.
     */
    fun share(positionList: List<Int>) {
        wrapExecute {
            val list = mutableListOf<String>()
            positionList.forEach {
                list.add(resultFileList[it])
            }
            shareFilePathListLiveData.postValue(list)
        }
    }

    fun shareAll() {
        wrapExecute {
            // A new list is built so the posted value is separate from resultFileList.
            val list = mutableListOf<String>()
            resultFileList.forEach {
                list.add(it)
            }
            shareFilePathListLiveData.postValue(list)
        }
    }

    /**
     * Hands the share type and paths to shareBlock together with this view model, then runs the
     * block it returns through wrapExecute.
     */
    fun share(shareType: Int, filePathList: List<String>) {
        wrapExecute(shareBlock(shareType, filePathList, this))
    }
}
