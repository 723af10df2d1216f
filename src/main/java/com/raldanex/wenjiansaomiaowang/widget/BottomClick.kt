/*
 * Callbacks for five click actions: export, delete, move, rename and gotoPhoto.
 */
package com.raldanex.wenjiansaomiaowang.widget

interface BottomClick {
    fun exportClick()
    fun deleteClick()
    fun moveClick()
    fun renameClick()
    fun gotoPhoto()
}
