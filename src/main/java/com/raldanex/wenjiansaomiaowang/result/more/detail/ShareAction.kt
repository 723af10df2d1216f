/*
 * A suspend function object that takes a CoroutineScope and carries a share choice plus the page
 * file paths, so it can be passed wherever such a block is run. On invoke, the PDF option combines
 * all listed pages into one cache PDF. The picture option shares the single image that
 * ScanHelper.drawMultiBitmap builds from the pages. The gallery option saves each page and then
 * posts a toast through the given view model. Any other shareType does nothing.
 */
package com.raldanex.wenjiansaomiaowang.result.more.detail

import com.soldevik.base.BaseViewModel
import com.soldevik.shareFileBySystem
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import kotlinx.coroutines.CoroutineScope

/**
 * 多页文件的分享: 0 所有页面合成一个PDF, 2 以图片分享, 3 保存到相册
 */
internal class ShareAction(
    private val shareType: Int,
    private val filePathList: List<String>,
    private val viewModel: BaseViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (shareType) {
            // 以PDF分享
            SHARE_INDEX_PDF -> {
                val pdfFile = FileHelper.getCachePdfFile()
                FileHelper.savePdfFile(filePathList, pdfFile)
                shareFileBySystem(pdfFile.absolutePath)
            }
            // 以图片分享
            SHARE_INDEX_PICTURE -> {
                shareFileBySystem(ScanHelper.drawMultiBitmap(filePathList))
            }
            // 保存到相册
            SHARE_INDEX_GALLERY -> {
                // Pages are saved in list order. An empty list still posts the success toast.
                filePathList.forEach {
                    ScanHelper.saveToGallery(it)
                }
                viewModel.toastLiveData.postValue("保存到相册成功")
            }
        }
    }
}
