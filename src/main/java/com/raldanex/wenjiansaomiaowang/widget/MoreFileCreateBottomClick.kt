/*
 * Seven callbacks with no results: updateFilter passes a Boolean and an index, updateFilterSetting
 * passes two integers, and the rest take nothing.
 */
package com.raldanex.wenjiansaomiaowang.widget

interface MoreFileCreateBottomClick {
    fun lastPage()
    fun nextPage()
    fun gotoCrop()
    fun replace()
    fun save()
    fun updateFilter(isAllSelect: Boolean, filterIndex: Int)
    fun updateFilterSetting(lightNum: Int, contrastNum: Int)
}
