/*
 * Lists DirEntity rows with a folder icon and a name, and keeps a single selection that is exposed
 * read-only as selectDirEntity. Tapping a row stores its entity and rebinds every row, so the
 * selection circle moves to the tapped row and clears on all others.
 */
package com.raldanex.wenjiansaomiaowang.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ItemDirBinding
import com.raldanex.wenjiansaomiaowang.db.DirEntity

class DirAdapter(
    private val context: Context,
    private val dataList: List<DirEntity>
) : RecyclerView.Adapter<DirAdapter.DirAdapterViewHolder>() {

    class DirAdapterViewHolder(val viewBinding: ItemDirBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    var selectDirEntity: DirEntity? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirAdapterViewHolder {
        val viewBinding = ItemDirBinding.inflate(LayoutInflater.from(context), parent, false)
        return DirAdapterViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: DirAdapterViewHolder, position: Int) {
        val viewBinding = holder.viewBinding
        val item = dataList[position]
        // The folder icon is reset first because a recycled holder may still show the file icon
        // from an earlier id -2 row.
        viewBinding.imageFolder.setBackgroundResource(R.drawable.ic_dir_item_folder)
        viewBinding.textDirName.text = item.dirName
        // id 为 -2 的目录使用文件图标
        if (item.id == -2) {
            viewBinding.imageFolder.setBackgroundResource(R.drawable.ic_folder_dir_file)
        }
        // Selection is matched by id, not by instance, and the null check short-circuits before
        // the !! dereference. For example, with rows of ids 1, 2 and -2, tapping row 2 marks only
        // that row; before any tap, all rows show unselected.
        if (this.selectDirEntity == null || item.id != this.selectDirEntity!!.id) {
            viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_un_select_circle)
        } else {
            viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_select_circle)
        }
        viewBinding.rootView.setOnClickListener {
            this.selectDirEntity = item
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = dataList.size

}
