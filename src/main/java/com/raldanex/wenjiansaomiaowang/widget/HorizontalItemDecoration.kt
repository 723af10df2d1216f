/*
 * Gives items in a horizontal RecyclerView a left gap of space pixels, except the first item, so
 * gaps appear only between items.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表的item间距
 */
class HorizontalItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = space
        }
    }
}
