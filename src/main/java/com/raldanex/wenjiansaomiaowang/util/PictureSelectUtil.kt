/*
 * Opens the PictureSelector image gallery, with Glide loading the images. The real paths of the
 * chosen files go to one of two callbacks, picked by selectMoreFile. At least one image must be
 * chosen, up to 9 in multi mode or 1 otherwise.
 */
package com.raldanex.wenjiansaomiaowang.util

import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 从相册选择图片
 * @param activity
 * @param singleSelectCallback 单文件选择回调
 * @param multiSelectCallback 多文件选择回调
 * @param selectMoreFile 是否是多文件选择，默认是单文件选择
 */
public fun selectSinglePicture(
    activity: AppCompatActivity,
    singleSelectCallback: (String) -> Unit,
    multiSelectCallback: (List<String>) -> Unit,
    selectMoreFile: Boolean = false
) {
    PictureSelector.create(activity)
        .openGallery(SelectMimeType.ofImage()) //图片格式
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(if (selectMoreFile) 9 else 1)
        .setMinSelectNum(1)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (selectMoreFile) {
                    val realPathList = arrayListOf<String>()
                    result.forEach { localMedia ->
                        realPathList.add(localMedia.realPath)
                    }
                    multiSelectCallback.invoke(realPathList)
                } else {
                    // Single mode reads only the first entry, since only one pick is allowed.
                    singleSelectCallback.invoke(result[0].realPath)

                }

            }

            // Cancelling calls neither callback.
            override fun onCancel() {}
        })
}
