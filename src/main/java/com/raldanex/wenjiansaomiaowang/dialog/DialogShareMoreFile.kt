/*
 * Bottom sheet that previews the given file paths in a horizontal, card-scaled list, lets the user
 * pick some of them, and hands the picked paths plus a share mode to shareFun. The adapter owns
 * the selection and reports count changes and all-selected changes through two callbacks. Those
 * callbacks rewrite the count label and the select-all label and icon. The select-all button reads
 * that label to decide which adapter call to make, and each of the three share buttons refuses to
 * close while the selection is empty.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldevik.getDrawableRes
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
import com.raldanex.wenjiansaomiaowang.adapter.ShareMoreFileAdapter
import com.raldanex.wenjiansaomiaowang.databinding.DialogShareMoreFileBinding
import com.raldanex.wenjiansaomiaowang.widget.HorizontalItemDecoration
import com.raldanex.wenjiansaomiaowang.widget.gallery.ScalableCardHelper

class DialogShareMoreFile(
    context: Context, private val filePathList: List<String>,
    private val shareFun: (shareType: Int, filePathList: MutableList<String>) -> Unit,
) : BaseScanDialog<DialogShareMoreFileBinding>(context) {

    /**
     * Created lazily on first access, which is either in initRecyclerView or inside a click
     * handler, so it is not built when the dialog is constructed.
     */
    private val shareMoreFileAdapter by lazy {
        ShareMoreFileAdapter(
            context,
            filePathList,
            updateSelectNum = { selectNum ->
                viewBinding.textSelectNum.text = "已选择${selectNum}张图片"
            },
            selectAll = { selectAll ->
                val icon = if (selectAll) {
                    getDrawableRes(R.drawable.ic_select_circle)
                } else {
                    getDrawableRes(R.drawable.ic_un_select_circle)
                }
                viewBinding.textSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    icon, null, null, null
                )
                if (selectAll) {
                    // This label text also serves as state: the click handler in initListener
                    // compares it against the unselected literal, so these strings must stay in
                    // step with that check.
                    viewBinding.textSelectAll.text = "取消全选"
                } else {
                    viewBinding.textSelectAll.text = "全选"
                }
            }
        )
    }

    private val scalableCardHelper = ScalableCardHelper {

    }

    override fun initDialog() {
        super.initDialog()
        initListener()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.recycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recycler.adapter = shareMoreFileAdapter
        viewBinding.recycler.addItemDecoration(HorizontalItemDecoration(40))
        scalableCardHelper.attachToRecyclerView(viewBinding.recycler)
    }

    private fun initListener() {
        viewBinding.textSelectAll.setOnClickListener {
            // If the label still reads as not-all-selected, for example after one of three items
            // is unchecked, the adapter selects everything; otherwise it clears the selection.
            if ("全选" == viewBinding.textSelectAll.text) {
                shareMoreFileAdapter.selectAll()
            } else {
                shareMoreFileAdapter.canelSelectAll()
            }
        }
        viewBinding.imageCloseDialog.setOnClickListener {
            dismiss()
        }
        viewBinding.sharePdf.setOnClickListener {
            // An empty selection shows a toast and keeps the dialog open; otherwise the dialog
            // closes first and then passes the PDF mode with the adapter's current selection.
            if (shareMoreFileAdapter.getSelectData().isEmpty()) {
                "请选择要分享的文件".showToast()
                return@setOnClickListener
            }
            dismiss()
            shareFun(SHARE_INDEX_PDF, shareMoreFileAdapter.getSelectData())
        }
        viewBinding.sharePicture.setOnClickListener {
            // This uses the same empty-selection guard as the PDF button, but passes the picture
            // mode.
            if (shareMoreFileAdapter.getSelectData().isEmpty()) {
                "请选择要分享的文件".showToast()
                return@setOnClickListener
            }
            dismiss()
            shareFun(SHARE_INDEX_PICTURE, shareMoreFileAdapter.getSelectData())
        }
        viewBinding.shareSaveToGallery.setOnClickListener {
            if (shareMoreFileAdapter.getSelectData().isEmpty()) {
                "请选择要分享的文件".showToast()
                return@setOnClickListener
            }
            dismiss()
            shareFun(SHARE_INDEX_GALLERY, shareMoreFileAdapter.getSelectData())
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidthRatio() = 1f
}
