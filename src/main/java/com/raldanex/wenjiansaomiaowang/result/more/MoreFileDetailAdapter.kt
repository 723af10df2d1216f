/*
 * Shows captured bitmaps as numbered tiles and, outside edit mode, one extra last tile that starts
 * another capture. The host passes in a mutable bitmap list and callbacks. Binding wires the click
 * handlers. Selection is kept as a list of positions that the edit toggles, selectAll and
 * updateData rewrite. Every change calls notifyDataSetChanged, so all rows rebind and pick up the
 * current mode and selection.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ItemMoreFileDetailBinding
import com.raldanex.wenjiansaomiaowang.util.loadBitmap
import com.raldanex.wenjiansaomiaowang.util.loadImageLocal

class MoreFileDetailAdapter(
    private val context: Context,
    private val dataList: MutableList<Bitmap>,
    private val continueTake: () -> Unit,
    private val updateCanDelete: (canDelete: Boolean) -> Unit,
    private val updateSelectIsSelectAll: (isSelectAll: Boolean) -> Unit,
    private val itemClik: (index: Int) -> Unit,
) : RecyclerView.Adapter<MoreFileDetailAdapter.MoreFileDetailAdapterViewHolder>() {
    /**
     * Edit mode also changes getItemCount, which drops the extra capture tile while editing.
     */
    private var isEdit = false
    /**
     * Holds positions, which equal dataList indices because the capture tile is always after the
     * last bitmap.
     */
    private val selectList = mutableListOf<Int>()
    class MoreFileDetailAdapterViewHolder(
        val viewBinding: ItemMoreFileDetailBinding,
    ): RecyclerView.ViewHolder(viewBinding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):MoreFileDetailAdapterViewHolder{
        val itemViewBinding = ItemMoreFileDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        return MoreFileDetailAdapterViewHolder(itemViewBinding)
    }
    override fun onBindViewHolder(holder: MoreFileDetailAdapterViewHolder, position: Int) {
        // Outside edit mode the extra last item is the button for taking another photo
        if (!isEdit && position == itemCount - 1) {
            loadImageLocal(context, R.mipmap.ic_re_take_photo, holder.viewBinding.imagePicture)
            holder.viewBinding.imagePicture.contentDescription = "继续拍摄"
            holder.viewBinding.rootView.background = null
            holder.viewBinding.textNum.visibility = View.GONE
            holder.viewBinding.imagePicture.setOnClickListener {
                continueTake.invoke()
            }
            holder.viewBinding.imageSelect.visibility = View.GONE
            return
        }
        holder.viewBinding.textNum.visibility = View.VISIBLE
        holder.viewBinding.imagePicture.contentDescription = null
        // The listener captures the position at bind time, which stays correct only because every
        // change triggers a full rebind.
        holder.viewBinding.imagePicture.setOnClickListener {
            itemClik.invoke(position)
        }
        holder.viewBinding.imageSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
        if (isEdit) {
            if (selectList.contains(position)) {
                holder.viewBinding.rootView.setBackgroundResource(R.drawable.shape_bg_item_more_file_detail_select)
                holder.viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_select_circle)
            } else {
                holder.viewBinding.rootView.background = null
                holder.viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_un_select_circle)
            }
        } else {
            holder.viewBinding.rootView.background = null
            holder.viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_un_select_circle)
        }
        loadBitmap(context, dataList[position], holder.viewBinding.imagePicture)
        // Toggles this position, then reports whether anything is selected and whether every
        // bitmap is. For example, with 3 bitmaps, selecting the third one gives size 3 == 3, so
        // select-all is true.
        holder.viewBinding.imageSelect.setOnClickListener {
            if (selectList.contains(position)) {
                selectList.remove(position)
            } else {
                selectList.add(position)
            }
            updateCanDelete.invoke(selectList.isNotEmpty())
            updateSelectIsSelectAll.invoke(selectList.size == dataList.size)
            notifyDataSetChanged()
        }
        // The label is 1-based, so position 0 shows "1".
        holder.viewBinding.textNum.text = "${position + 1}"
    }
    /**
     * Switching mode always drops the current selection.
     */
    public fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        selectList.clear()
        notifyDataSetChanged()
    }
    public fun selectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selectList.clear()
            // Adds every index from 0 to size-1 in order, so the selection ends up with exactly
            // one entry per bitmap.
            for ((index, _) in dataList.withIndex()) {
                selectList.add(index)
            }
        } else {
            selectList.clear()
        }
        updateCanDelete.invoke(selectList.isNotEmpty())
        notifyDataSetChanged()
    }
    /**
     * Returns the adapter's own list, not a copy, so later taps change what the caller holds.
     */
    public fun getSelectDataList(): MutableList<Int> {
        return selectList
    }
    /**
     * Clears the selection before swapping bitmaps, so old positions cannot point at new images,
     * and reports canDelete as false.
     */
    public fun updateData(list: List<Bitmap>) {
        selectList.clear()
        updateCanDelete.invoke(selectList.isNotEmpty())
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        // For example, 4 bitmaps give 5 items outside edit mode and 4 inside it.
        return if (isEdit) dataList.size else dataList.size + 1
    }

}
