/*
 * Pairs an untyped list item with an isDir flag defaulting to true.
 */
package com.raldanex.wenjiansaomiaowang.history

data class HistoryVo(val isDir: Boolean = true, val data: Any)
