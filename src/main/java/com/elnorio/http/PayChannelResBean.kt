/*
 * Data class whose only field is type; its equals, hashCode and copy use just that string.
 */
package com.elnorio.http

data class PayChannelResBean(
    val type: String,
)
