/*
 * NO_WRAP keeps the encoded text on one line, with no line breaks.
 */
package com.raldanex.wenjiansaomiaowang.baidu

import android.util.Base64

/**
 * Base64 工具类
 */
object Base64Util {

    fun encode(from: ByteArray): String {
        return Base64.encodeToString(from, Base64.NO_WRAP)
    }
}
