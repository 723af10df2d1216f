/*
 * Shows saved ScanEntity records as thumbnails in a RecyclerView. Tapping a row reports the
 * record's id, and tapping its delete button reports the adapter position. For multi-file scans,
 * resultFilePath holds a JSON array of image paths and only the first is shown. Every other type
 * treats resultFilePath as a single path. updateData replaces the held list in place and redraws
 * all rows.
 */
package com.raldanex.wenjiansaomiaowang.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ItemMoreFileBottomBinding
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.GlideImageEngine

class BottomScanAdapter(private val context: Context, private val dataList: MutableList<ScanEntity>, private val itemClick: (Int) -> Unit, private val delete: (Int) -> Unit):
    RecyclerView.Adapter<BottomScanAdapter.BottomScanAdapterViewHolder>() {
    class BottomScanAdapterViewHolder(val viewBinding: ItemMoreFileBottomBinding):
        RecyclerView.ViewHolder(viewBinding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(dataList: List<ScanEntity>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BottomScanAdapterViewHolder {
        val viewBinding = ItemMoreFileBottomBinding.inflate(LayoutInflater.from(context), parent, false)
        return BottomScanAdapterViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: BottomScanAdapterViewHolder,
        position: Int
    ) {
        holder.viewBinding.imageDelete.setOnClickListener {
            // The two callbacks get different kinds of values: delete receives the list position,
            // while itemClick receives the entity's id.
            delete(position)
        }
        holder.viewBinding.rootView.setOnClickListener {
            itemClick(dataList[position].id)
        }
        if (dataList[position].type == CameraType.MORE_FILE_SCAN.cameraType){
            // This clears any image left on a recycled view, since nothing is loaded below when
            // the stored string or the parsed list is empty.
            Glide.with(context).clear(holder.viewBinding.imagePicture)
            // Multi-page scans store their image paths as a JSON array; the first one is shown
            val jsonArray = dataList[position].resultFilePath
            // An empty string skips parsing entirely. A non-empty string must be valid JSON,
            // because Gson throws on malformed input.
            if (jsonArray.isNotEmpty()){
                val gson = Gson()
                val type = object : TypeToken<List<String>>() {}.type
                // For example, ["a.jpg","b.jpg"] parses to two items, and only a.jpg is loaded.
                val items: List<String> = gson.fromJson(jsonArray, type)
                if (items.isNotEmpty()){
                    GlideImageEngine.loadImage(context, items[0], holder.viewBinding.imagePicture)
                }
            }
        }else{
            GlideImageEngine.loadImage(context, dataList[position].resultFilePath, holder.viewBinding.imagePicture)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
