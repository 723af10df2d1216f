/*
 * A RecyclerView adapter that shows a list of bitmaps, one per row, each loaded into the item's
 * image view through loadBitmap.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldanex.wenjiansaomiaowang.databinding.ItemAddSignBinding
import com.raldanex.wenjiansaomiaowang.util.loadBitmap

class AddSignAdapter(
    private val context: Context,
    private val dataList: MutableList<Bitmap>,
) : RecyclerView.Adapter<AddSignAdapter.AddSignAdapterHolder>() {

    /**
     * Replaces the whole contents and rebinds every row. The list given to the constructor is
     * cleared and refilled in place, so anything else holding that list sees the new contents.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<Bitmap>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }


    class AddSignAdapterHolder(val viewBinding: ItemAddSignBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddSignAdapterHolder {
        return AddSignAdapterHolder(
            ItemAddSignBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AddSignAdapterHolder, position: Int) {
        loadBitmap(context, dataList[position], holder.viewBinding.imagePicture)
    }

    override fun getItemCount(): Int = dataList.size
}
