/*
 * One no-argument callback, for passing a single action around as an object.
 */
package com.raldanex.wenjiansaomiaowang.widget

interface OnClick {
    fun click()
}
