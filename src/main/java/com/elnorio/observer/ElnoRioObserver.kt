/*
 * Callbacks for login, logout, payment and VIP events; each one does nothing unless overridden.
 */
package com.elnorio.observer

interface ElnoRioObserver {

    /**
     * 登录成功回调
     */
    fun loginSuccess() = Unit

    /**
     * 退出登录成功回调
     */
    fun logoutSuccess() = Unit

    fun paySuccess() = Unit
    fun openVipSuccess() = Unit

}
