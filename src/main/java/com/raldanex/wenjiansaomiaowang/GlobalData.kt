/*
 * Holds one process-wide mutable flag that starts false.
 */
package com.raldanex.wenjiansaomiaowang

object GlobalData {
    var isNeedReset = false
}
