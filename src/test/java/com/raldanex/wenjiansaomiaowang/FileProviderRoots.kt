package com.raldanex.wenjiansaomiaowang

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the roots it resolved in a static cache, which outlives the app data folder of each Robolectric test:
 * cleared so that a share in a test resolves that test's folders.
 */
fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
