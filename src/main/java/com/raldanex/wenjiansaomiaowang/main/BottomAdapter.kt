/*
 * Shows a list of image paths as thumbnails in a RecyclerView, each with a delete button that can
 * be hidden. setData refills the held list and redraws every row. Each bind loads the path at that
 * row through GlideImageEngine and sends delete taps back to the caller with the row's position.
 */
package com.raldanex.wenjiansaomiaowang.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldanex.wenjiansaomiaowang.databinding.ItemMoreFileBottomBinding
import com.raldanex.wenjiansaomiaowang.util.GlideImageEngine

/**
 * dataList is the caller's own list object, so clearing and refilling it in setData changes that
 * list for the caller too.
 */
class BottomAdapter(private val context: Context, private val dataList: MutableList<String>, private val deleteClick:(Int) -> Unit, private val isContinueTake: Boolean = false):
    RecyclerView.Adapter<BottomAdapter.BottomAdapterViewHolder>() {
    class BottomAdapterViewHolder(val viewBinding: ItemMoreFileBottomBinding):
        RecyclerView.ViewHolder(viewBinding.root)

    fun setData(fileList: List<String>){
        dataList.clear()
        dataList.addAll(fileList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BottomAdapterViewHolder {
        val viewBinding = ItemMoreFileBottomBinding.inflate(LayoutInflater.from(context), parent, false)
        return BottomAdapterViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: BottomAdapterViewHolder,
        position: Int
    ) {
        // Both branches set visibility because recycled rows keep whatever state the previous bind
        // left.
        if (isContinueTake){
            holder.viewBinding.imageDelete.visibility = View.GONE
        }else{
            holder.viewBinding.imageDelete.visibility = View.VISIBLE
        }
        // The index is captured when the row is bound and stays fixed until the row is bound
        // again.
        holder.viewBinding.imageDelete.setOnClickListener {
            deleteClick(position)
        }
        GlideImageEngine.loadImage(context, dataList[position], holder.viewBinding.imagePicture)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
