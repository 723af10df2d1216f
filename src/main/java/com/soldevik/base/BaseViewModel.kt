/*
 * Gives subclasses a launcher that runs work on Dispatchers.IO in viewModelScope, so the work ends
 * with the ViewModel, and that reports through two LiveData fields. Values are posted because the
 * coroutine runs off the main thread. The loading flag is cleared in finally, so both success and
 * failure reset it.
 */
package com.soldevik.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BaseViewModel，该类作为项目里所有 ViewModel 父类
 */
open class BaseViewModel : ViewModel() {

    val showLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val toastLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Block-only overload for callers that cannot use the default argument; it always shows
     * loading.
     */
    fun wrapExecute(block: suspend CoroutineScope.() -> Unit) = wrapExecute(block, true)

    /**
     * 在子线程执行 block，isShowLoading 时前后显示/隐藏加载框，异常信息通过 toastLiveData 提示
     */
    fun wrapExecute(block: suspend CoroutineScope.() -> Unit, isShowLoading: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isShowLoading) showLoadingLiveData.postValue(true)
            try {
                block()
            } catch (e: Exception) {
                toastLiveData.postValue(e.message ?: e.toString())
            } finally {
                if (isShowLoading) showLoadingLiveData.postValue(false)
            }
        }
    }
}
