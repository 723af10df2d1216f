/*
 * Pairs a PagerSnapHelper with a scroll listener, so the RecyclerView settles one item at a time,
 * shrinks items by their distance from its centre and reports the settled position.
 * attachToRecyclerView must be called first, because it sets the lateinit recyclerView that both
 * private methods read. Each scroll step rescales the visible children. Once scrolling is idle,
 * updateCurrentPage calls the listener only when the snapped position differs from currentPage.
 */
package com.raldanex.wenjiansaomiaowang.widget.gallery

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * 卡片画廊: 一次吸附一张居中的卡片, 两侧的卡片缩小
 */
class ScalableCardHelper(private val onPageChangeListener: OnPageChangeListener) {

    fun interface OnPageChangeListener {
        fun onPageSelected(position: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private lateinit var recyclerView: RecyclerView

    /**
     * Starts at 0, so settling on item 0 first never calls onPageSelected.
     */
    var currentPage = 0
        private set

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPage()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scaleCards()
                // onScrolled can run with the state already idle, for example after a layout pass,
                // and then no state change follows; this catches those scrolls.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPage()
                }
            }
        })
    }

    private fun updateCurrentPage() {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != RecyclerView.NO_POSITION && position != currentPage) {
            currentPage = position
            onPageChangeListener.onPageSelected(position)
        }
    }

    private fun scaleCards() {
        val center = recyclerView.width / 2f
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenter = (child.left + child.right) / 2f
            // Example: a 300 px wide child whose centre is 150 px off gives fraction 0.5 and scale
            // 1 - 0.5 × 0.15 = 0.925; a child 300 px or more off gets 0.85.
            val fraction = min(1f, abs(childCenter - center) / child.width.coerceAtLeast(1))
            val scale = 1f - fraction * (1f - MIN_SCALE)
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
    }
}
