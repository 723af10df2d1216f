/*
 * Holds state for the signing screen: a list of page bitmaps browsed one at a time, plus saving,
 * listing, deleting and limiting stored signatures. Each operation posts its result to a LiveData
 * for the screen to observe, and page navigation posts both a 1-based page number and the bitmap.
 * initData must run before last or next, since they index into the bitmap list it fills.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.soldevik.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.SignEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class SignViewModel : BaseViewModel() {
    val saveLiveData = MutableLiveData<String>()
    val bitmapLiveData = MutableLiveData<Bitmap>()
    private val resultBitmapList = mutableListOf<Bitmap>()
    val currentPositionLiveData = MutableLiveData<Int>()
    var currentPosition = 0
    var totalSize = 0
    val saveSignLiveData = MutableLiveData<Boolean>()
    val signListLiveData = MutableLiveData<List<SignEntity>>()
    val gotoSignLiveData = MutableLiveData<Boolean>()

    /**
     * filePath holds a JSON array of local file paths, parsed with Gson. Bitmaps are appended, so
     * a second call adds to the list rather than replacing it.
     */
    fun initData(filePath: String) {
        wrapExecute({
            val localFilePathList =
                Gson().fromJson<List<String>>(filePath, object : TypeToken<List<String>>() {}.type)
            for (localFilePath in localFilePathList) {
                resultBitmapList.add(ScanHelper.loadBitmapFromLocalFile(localFilePath))
            }
            totalSize = resultBitmapList.size
            // The posted number is 1-based: position 0 posts 1.
            currentPositionLiveData.postValue(currentPosition + 1)
            bitmapLiveData.postValue(resultBitmapList[currentPosition])
        })
    }

    /**
     * 保存用户签名图片
     */
    fun saveSignData(bitmap: Bitmap) {
        wrapExecute({
            val file = FileHelper.getCacheFile()
            FileHelper.saveBitmap(bitmap, file)
            saveLiveData.postValue(file.absolutePath)
        })
    }

    /**
     * 保存签名
     */
    fun saveSign(bitmap: Bitmap) {
        wrapExecute({
            val signFile = FileHelper.getSignFile()
            FileHelper.saveBitmap(bitmap, signFile)
            // The database row stores only the file path; the image itself lives in the sign file
            // written just above.
            DBHelper.addSign(SignEntity(0, signFile.absolutePath))
            saveSignLiveData.postValue(true)
        })
    }

    /**
     * 上一张
     */
    fun last() {
        if (currentPosition == 0) {
            return
        }
        currentPosition -= 1
        currentPositionLiveData.postValue(currentPosition + 1)
        bitmapLiveData.postValue(resultBitmapList[currentPosition])
    }

    /**
     * 下一张
     */
    fun next() {
        // Stops at the last bitmap: with 4 bitmaps the index stays at 3.
        if (currentPosition == resultBitmapList.size - 1) {
            return
        }
        // The pre-increment moves the index before posting: from 0 the index becomes 1 and the
        // posted page number is 2.
        currentPositionLiveData.postValue(++currentPosition + 1)
        bitmapLiveData.postValue(resultBitmapList[currentPosition])
    }

    /**
     * 获取所有的签名
     */
    fun getAllSign() {
        wrapExecute({
            signListLiveData.postValue(DBHelper.getAllSign())
        }, isShowLoading = false)
    }

    /**
     * 删除签名
     */
    fun deleteSign(signEntity: SignEntity) {
        wrapExecute({
            // Removes the row, then the file at its path, then reposts the full list so observers
            // see the remaining signs.
            DBHelper.deleteSign(signEntity)
            FileHelper.deleteFile(signEntity.signFilePath)
            signListLiveData.postValue(DBHelper.getAllSign())
        }, isShowLoading = false)
    }

    /**
     * 已保存的签名超过 15 个时不再允许新建签名
     */
    fun gotoSign() {
        wrapExecute({
            // The check is strict: with 15 saved signs it still posts true, and only from 16
            // onward does it post false.
            if (DBHelper.getAllSign().count() > 15) {
                gotoSignLiveData.postValue(false)
            } else {
                gotoSignLiveData.postValue(true)
            }
        })
    }
}
