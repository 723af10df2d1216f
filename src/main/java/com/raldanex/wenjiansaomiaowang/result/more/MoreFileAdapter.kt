/*
 * Shows a grid of captured page bitmaps followed by one extra tile that starts another capture.
 * The host passes two callbacks: delete gets the tapped page's adapter position, and continueTake
 * runs when the trailing tile is clicked. setData replaces the whole list and redraws every row.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ItemMoreFileBinding
import com.raldanex.wenjiansaomiaowang.util.loadBitmap
import com.raldanex.wenjiansaomiaowang.util.loadImageLocal

/**
 * 功能描述: 多图导出文件
 **/
class MoreFileAdapter (
    private val context: Context,
    private val dataList: MutableList<Bitmap>,
    private val delete: (Int) -> Unit,
    private val continueTake: () -> Unit
) : RecyclerView.Adapter<MoreFileAdapter.MoreFileAdapterViewHolder>() {

    /**
     * Empties and refills the list passed to the constructor, so the caller's list changes too. It
     * then redraws all rows, because no single-item change is reported.
     */
    fun setData(list: List<Bitmap>) {
        this.dataList.clear()
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }

    class MoreFileAdapterViewHolder(val viewBinding : ItemMoreFileBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreFileAdapterViewHolder {
        return MoreFileAdapterViewHolder(ItemMoreFileBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MoreFileAdapterViewHolder, position: Int) {
        // A position equal to the page count is the trailing capture tile. With 3 bitmaps,
        // positions 0 to 2 show pages and position 3 shows the tile.
        if (position == dataList.size) {
            loadImageLocal(context, R.mipmap.ic_re_take_photo, holder.viewBinding.imagePicture)
            holder.viewBinding.imagePicture.contentDescription = "继续拍摄"
            holder.viewBinding.imageDelete.visibility = View.GONE
            holder.viewBinding.rootView.setOnClickListener {
                continueTake()
            }
        } else {
            val bitmap = dataList[position]
            loadBitmap(context, bitmap, holder.viewBinding.imagePicture)
            holder.viewBinding.imagePicture.contentDescription = null
            holder.viewBinding.imageDelete.visibility = View.VISIBLE
            // Replaces any click action left on a recycled holder
            holder.viewBinding.rootView.setOnClickListener {

            }
        }

        // Set on every row, but the icon is hidden on the trailing tile, so it can only be tapped
        // on page rows.
        holder.viewBinding.imageDelete.setOnClickListener {
            delete(position)
        }
    }

    override fun getItemCount(): Int {
        // One more than the page count for the trailing tile, so an empty list still shows the
        // capture tile.
        return dataList.size + 1
    }
}
