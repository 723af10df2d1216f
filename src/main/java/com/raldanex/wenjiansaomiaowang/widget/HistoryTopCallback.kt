/*
 * Six callbacks with no results; only cameraTypeClick passes a value, a Boolean.
 */
package com.raldanex.wenjiansaomiaowang.widget

interface HistoryTopCallback {
    fun cameraTypeClick(isExpand: Boolean)
    fun addFolder()
    fun select()
    fun selectAll()
    fun cancelSelect()
    fun back()
}
