/*
 * Shows saved signature images in a RecyclerView and tracks two pieces of shared state: the
 * selected row index and a delete mode that applies to every row at once. Each change to that
 * state calls notifyDataSetChanged, so onBindViewHolder redraws every row's background, delete
 * icon and listeners from the current state.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ItemSignBinding
import com.raldanex.wenjiansaomiaowang.db.SignEntity
import com.raldanex.wenjiansaomiaowang.util.loadImage

class SignAdapter(
    private val context: Context, private val dataList: MutableList<SignEntity>,
    private val deleteFun: (signEntity: SignEntity) -> Unit,
    private val selectFun: (signEntity: SignEntity) -> Unit
) :
    RecyclerView.Adapter<SignAdapter.SignAdapterViewHolder>() {

    /**
     * The selected index is kept here, so after new data the highlight stays on the same position
     * even if a different entity now sits there.
     */
    fun updateData(data: List<SignEntity>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Needs a non-empty list: with three items the index becomes 2 and selectFun receives the
     * third entity.
     */
    fun selectLast() {
        currentSelectIndex = dataList.size - 1
        selectFun(dataList[currentSelectIndex])
        notifyDataSetChanged()
    }

    fun updateSelect() {
        notifyDataSetChanged()
    }

    fun clearSelect() {
        currentSelectIndex = -1
        notifyDataSetChanged()
    }

    /**
     * One flag for all rows: a long press on any row shows the delete icon on every row.
     */
    private var isDelete = false
    private fun updateDelete() {
        isDelete = true
        notifyDataSetChanged()
    }

    private var currentSelectIndex = -1

    class SignAdapterViewHolder(val viewBinding: ItemSignBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignAdapterViewHolder {
        return SignAdapterViewHolder(
            ItemSignBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: SignAdapterViewHolder, position: Int) {
        loadImage(context, (dataList[position].signFilePath), holder.viewBinding.imageSign)
        if (currentSelectIndex == position) {
            holder.viewBinding.rootView.setBackgroundResource(R.drawable.shape_item_sign_select)
        } else {
            holder.viewBinding.rootView.setBackgroundResource(R.drawable.shape_item_sign_normal)
        }
        holder.viewBinding.rootView.setOnClickListener {
            // While in delete mode, the first tap only leaves that mode; it neither selects a row
            // nor calls selectFun.
            if (isDelete) {
                isDelete = false
                notifyDataSetChanged()
                return@setOnClickListener
            }
            // Tapping the row that is already selected does nothing, so a selection is never
            // toggled off here.
            if (currentSelectIndex != holder.bindingAdapterPosition) {
                currentSelectIndex = holder.bindingAdapterPosition
                isDelete = false
                notifyDataSetChanged()
                selectFun(dataList[position])
            }
        }
        if (isDelete) {
            holder.viewBinding.imageDelete.visibility = View.VISIBLE
        } else {
            holder.viewBinding.imageDelete.visibility = View.GONE
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.viewBinding.rootView.setOnLongClickListener {
            updateDelete()
            true
        }
        // The adapter does not remove the entity itself; the row goes away only once new data
        // arrives through updateData.
        holder.viewBinding.imageDelete.setOnClickListener {
            deleteFun(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
