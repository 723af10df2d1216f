/*
 * Holds a process-wide list of observers and calls one callback on each, in registration order, on
 * the notifying thread. Adding an equal observer twice is ignored. Each notify loops over a copy,
 * so a callback may add or remove observers without breaking the loop.
 */
package com.elnorio.observer

object ElnoRioSubject {
    private val observerList = mutableListOf<ElnoRioObserver>()

    fun addObserver(elnoRioObserver: ElnoRioObserver) {
        if (!observerList.contains(elnoRioObserver)) {
            this.observerList.add(elnoRioObserver)
        }
    }

    fun removeObserver(elnoRioObserver: ElnoRioObserver) {
        this.observerList.remove(elnoRioObserver)
    }

    fun notifyLoginSuccess() {
        observerList.toList().forEach {
            it.loginSuccess()
        }
    }

    fun notifyLogoutSuccess() {
        observerList.toList().forEach {
            it.logoutSuccess()
        }
    }

    fun notifyPaySuccess() {
        observerList.toList().forEach {
            it.paySuccess()
        }
    }

    fun notifyOpenVipSuccess() {
        observerList.toList().forEach {
            it.openVipSuccess()
        }
    }
}
