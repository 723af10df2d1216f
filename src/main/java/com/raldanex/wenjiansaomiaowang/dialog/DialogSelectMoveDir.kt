/*
 * Lets the user pick a destination directory from dirList in a bottom sheet. A DirAdapter shows
 * the list in a vertical RecyclerView, and confirm reads the adapter's current selection. If
 * nothing is selected, a toast asks for a choice and the dialog stays open. Otherwise it dismisses
 * and passes the chosen DirEntity to dirSelect.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogSelectMoveDirBinding
import com.raldanex.wenjiansaomiaowang.db.DirEntity
import com.raldanex.wenjiansaomiaowang.history.DirAdapter

class DialogSelectMoveDir(
    context: Context, private val dirList: List<DirEntity>,
    private val dirSelect: (DirEntity) -> Unit
) : BaseScanDialog<DialogSelectMoveDirBinding>(context) {

    /**
     * Created lazily on first access, which happens in initDialog when it is attached to the
     * recycler. The confirm listener later reads selectDirEntity from this same instance.
     */
    private val dirAdapter by lazy {
        DirAdapter(context, dirList)
    }

    override fun initDialog() {
        super.initDialog()

        initListener()

        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = dirAdapter

    }

    private fun initListener() {

        viewBinding.imageBack.setOnClickListener {
            dismiss()
        }

        viewBinding.textCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.textConfirm.setOnClickListener {
            val dirEntity = dirAdapter.selectDirEntity
            if (dirEntity == null) {
                showToast("请先选择文件夹")
                return@setOnClickListener
            }

            dismiss()
            dirSelect.invoke(dirEntity)
        }

    }

    /**
     * A 0.4 height ratio is combined with full width and bottom gravity below, so this dialog sets
     * both dimensions, unlike the others in this package.
     */
    override fun getHeightRatio(): Float? {
        return 0.4f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidthRatio(): Float {
        return 1f
    }
}
