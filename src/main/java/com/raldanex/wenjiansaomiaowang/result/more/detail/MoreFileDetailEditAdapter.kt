/*
 * Shows each page bitmap of a multi-page file as a card in a RecyclerView. The shared item layout
 * has a delete icon, and this adapter keeps it hidden. The adapter keeps no copy of its data: it
 * reads and rewrites the mutable list passed to its constructor, so that list's owner sees every
 * change.
 */
package com.raldanex.wenjiansaomiaowang.result.more.detail

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldanex.wenjiansaomiaowang.databinding.ItemMoreFileBinding
import com.raldanex.wenjiansaomiaowang.util.loadBitmap

/**
 * 功能描述: 多图文件编辑页的页面卡片
 **/
class MoreFileDetailEditAdapter(
    private val context: Context,
    private val dataList: MutableList<Bitmap>
) : RecyclerView.Adapter<MoreFileDetailEditAdapter.MoreFileDetailEditAdapterViewHolder>() {

    /**
     * Clears and refills the constructor's list in place rather than swapping in the new one, then
     * redraws every item.
     */
    fun setData(list: List<Bitmap>) {
        this.dataList.clear()
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }

    class MoreFileDetailEditAdapterViewHolder(val viewBinding: ItemMoreFileBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreFileDetailEditAdapterViewHolder {
        return MoreFileDetailEditAdapterViewHolder(ItemMoreFileBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MoreFileDetailEditAdapterViewHolder, position: Int) {
        loadBitmap(context, dataList[position], holder.viewBinding.imagePicture)
        // Hidden on every bind, so a recycled holder never shows the delete icon on this page.
        holder.viewBinding.imageDelete.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
