/*
 * Binds a list of bitmaps to cards, each showing its image in the crop view and a position
 * counter. The adapter keeps its own list, which updateData replaces as a whole.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldanex.wenjiansaomiaowang.databinding.ItemAddMarkerBinding

/**
 *    desc   : 展示添加水印后的图片列表
 */
class AddMarkerAdapter(
    private val context: Context,
    private val dataList: MutableList<Bitmap>
) :
    RecyclerView.Adapter<AddMarkerAdapter.AddMarkerAdapterHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddMarkerAdapterHolder {
        val viewBinding = ItemAddMarkerBinding.inflate(LayoutInflater.from(context), parent, false)
        return AddMarkerAdapterHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: AddMarkerAdapterHolder, position: Int) {
        // The counter is 1-based, so the first of three items shows 1/3.
        holder.viewBinding.textNum.text = ("${position + 1}/${dataList.size}")
        holder.viewBinding.imagePicture.setFullImgCrop()
        holder.viewBinding.imagePicture.setImageToCrop(dataList[position])

    }

    /**
     * The incoming items are copied into the adapter's own list, so later changes to the caller's
     * list do not reach it. notifyDataSetChanged rebinds every card, so each counter picks up the
     * new total.
     */
    fun updateData(dataList: List<Bitmap>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class AddMarkerAdapterHolder(val viewBinding: ItemAddMarkerBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


}
