/*
 * Keeps app-wide settings in a singleton whose properties can be set only through init; reading
 * any of them before init runs throws UninitializedPropertyAccessException.
 */
package com.elnorio

object ElnoRioConfig {
    lateinit var appServerName: String
        private set
    lateinit var versionName: String
        private set
    lateinit var channel: String
        private set
    lateinit var baseUrl: String
        private set
    lateinit var appName: String
        private set

    /**
     * appName comes before baseUrl in the parameter list, so positional callers must pass them in
     * that order.
     */
    fun init(
        appServerName: String,
        versionName: String,
        channel: String,
        appName: String,
        baseUrl: String,
    ) {
        this.appServerName = appServerName
        this.versionName = versionName
        this.channel = channel
        this.baseUrl = baseUrl
        this.appName = appName
    }
}
