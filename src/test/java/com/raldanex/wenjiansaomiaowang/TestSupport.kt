package com.raldanex.wenjiansaomiaowang

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

// What the tests of every area share.

/** Runs what the main looper has due. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** Waits for background work (wrapExecute runs off the main thread) while the main looper runs. */
fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
    // The deadline is wall time, while each idle() moves the looper clock 20 ms, so posted delays
    // pass faster than real time.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        // The condition is tested first, so one that already holds returns at once.
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
        idle()
    }
}

/** Room refuses the main thread. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    // A failure in block is caught on the thread and rethrown here, so it fails the test instead
    // of ending only that thread.
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/** Builds and shows the activity that [start] (one of the app's own start functions) asks for. */
fun <T : Activity> launch(type: Class<T>, start: (Context) -> Unit): T {
    var intent: Intent? = null
    // The wrapper records the intent instead of starting anything; if start never calls
    // startActivity on it, intent!! throws.
    start(object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        override fun startActivity(started: Intent) {
            intent = started
        }
    })
    return launch(type, intent!!)
}

fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
    // Fails when start asked for another activity than type.
    check(intent.component?.className == type.name) { "started ${intent.component} instead of $type" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/**
 * FileProvider keeps the roots it resolved in a static cache, which outlives the app data folder of each Robolectric test:
 * cleared so that a share in a test resolves that test's folders.
 */
fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
