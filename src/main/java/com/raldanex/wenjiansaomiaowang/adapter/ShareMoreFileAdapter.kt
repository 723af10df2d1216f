/*
 * Shows file paths as images with a selection circle, and every path starts out selected. Each
 * toggle, select-all or clear updates the selection and reports the count and whether all are
 * selected through the two callbacks. It then redraws every row.
 */
package com.raldanex.wenjiansaomiaowang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ItemMoreFileShareBinding
import com.raldanex.wenjiansaomiaowang.util.loadImage

class ShareMoreFileAdapter(
    private val context: Context,
    private val dataList: List<String>,
    private val updateSelectNum: (Int) -> Unit,
    private val selectAll: (Boolean) -> Unit
) :
    RecyclerView.Adapter<ShareMoreFileAdapter.ShareMoreFileAdapterViewHolder>() {

    private val selectList = mutableListOf<String>()

    /**
     * The callbacks fire during construction. An empty list reports 0 and true for all selected,
     * since 0 equals 0.
     */
    init {
        selectList.addAll(dataList)
        updateSelectNum.invoke(selectList.size)
        selectAll.invoke(selectList.size == dataList.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShareMoreFileAdapterViewHolder {
        val viewBinding =
            ItemMoreFileShareBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return ShareMoreFileAdapterViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ShareMoreFileAdapterViewHolder, position: Int) {
        val path = dataList[position]
        val image = holder.viewBinding.image
        loadImage(context, path, image)

        // Selection is matched by path value, so rows with equal paths show the same state.
        if (selectList.contains(dataList[position])) {
            holder.viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_select_circle)
        } else {
            holder.viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_un_select_circle)
        }

        // For example, with 3 paths all selected, tapping one reports 2 and false, and tapping it
        // again reports 3 and true.
        holder.viewBinding.imageSelect.setOnClickListener {
            if (selectList.contains(dataList[position])) {
                selectList.remove(dataList[position])
            } else {
                selectList.add(dataList[position])
            }
            updateSelectNum.invoke(selectList.size)
            selectAll.invoke(selectList.size == dataList.size)
            notifyDataSetChanged()
        }
    }

    fun selectAll() {
        // Returns early when everything is already selected, so no callbacks fire in that case.
        if (selectList.size == dataList.size) return
        selectList.clear()
        selectList.addAll(dataList)
        updateSelectNum.invoke(selectList.size)
        selectAll.invoke(true)
        notifyDataSetChanged()
    }

    fun canelSelectAll() {
        // Unlike selectAll, this always reports 0 and false, even if nothing was selected.
        selectList.clear()
        updateSelectNum.invoke(selectList.size)
        selectAll.invoke(false)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so later taps change what the caller holds.
     */
    fun getSelectData() = selectList

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ShareMoreFileAdapterViewHolder(val viewBinding: ItemMoreFileShareBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
