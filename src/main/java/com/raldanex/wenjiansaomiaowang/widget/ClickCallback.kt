/*
 * Actions that FileResultBottomView forwards to its host; filter numbers run from 1 to 6.
 */
package com.raldanex.wenjiansaomiaowang.widget

interface ClickCallback {
    fun gotoCrop()
    fun addMarker()
    fun addSign()
    fun saveResult()
    fun updateFilter(filterIndex: Int)
    fun updateLightAndContrast(lightNum: Int, contrastNum: Int)
}
