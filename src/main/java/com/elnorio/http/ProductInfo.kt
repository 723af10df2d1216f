/*
 * Data class of seven String fields; its equals, hashCode and copy cover every one of them.
 */
package com.elnorio.http

data class ProductInfo(
    val productId: String,
    val productName: String,
    val price: String,
    val discountPrice: String,
    val alipayPrice: String,
    val remarks: String,
    val tag: String,
)
