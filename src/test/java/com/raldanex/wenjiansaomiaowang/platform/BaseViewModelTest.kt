/*
 * Tests BaseViewModel.wrapExecute. The block runs on a non-main thread, and showLoadingLiveData
 * reports true before it and false after it unless isShowLoading is false. An exception's message
 * ends up in toastLiveData, with loading reset to false.
 */
package com.raldanex.wenjiansaomiaowang.platform

import android.os.Looper
import com.raldanex.wenjiansaomiaowang.waitFor
import com.soldevik.base.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    @Test
    fun wrapExecuteRunsOffTheMainThreadWithLoadingAroundIt() {
        val viewModel = BaseViewModel()
        val loading = mutableListOf<Boolean>()
        viewModel.showLoadingLiveData.observeForever { loading += it }
        // The variable starts as the main looper, so assertNotSame only passes if the block
        // overwrote it from another thread.
        var looper: Looper? = Looper.getMainLooper()
        // The latch holds the block open, so the test can see the loading true value arrive before
        // the false value.
        val release = CountDownLatch(1)
        viewModel.wrapExecute({ looper = Looper.myLooper(); release.await() })
        waitFor("loading shown") { loading.size == 1 }
        release.countDown()
        waitFor("loading hidden") { loading.size == 2 }
        assertNotSame(Looper.getMainLooper(), looper)
        assertEquals(listOf(true, false), loading)

        // With isShowLoading = false, the only new entry is the block's own true, and no loading
        // values are added.
        viewModel.wrapExecute({ loading += true }, isShowLoading = false)
        waitFor("block run") { loading.size == 3 }
        assertEquals(listOf(true, false, true), loading)
    }

    @Test
    fun anExceptionBecomesAToast() {
        val viewModel = BaseViewModel()
        viewModel.wrapExecute({ throw IllegalStateException("网络异常") })
        waitFor("toast") { viewModel.toastLiveData.value != null && viewModel.showLoadingLiveData.value == false }
        assertEquals("网络异常", viewModel.toastLiveData.value)
        assertEquals(false, viewModel.showLoadingLiveData.value)
    }
}
