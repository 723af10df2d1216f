/*
 * Wraps a (T) -> Unit function as a LiveData Observer whose onChanged just calls it, taking
 * equality and hash code from the wrapped function.
 */
package com.raldanex.wenjiansaomiaowang.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 Observer，相同函数的适配器视为相等
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : androidx.lifecycle.Observer<T>,
    FunctionAdapter {
    /**
     * Any Observer that is also a FunctionAdapter over the same function compares equal, even when
     * it is a different wrapper instance.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
