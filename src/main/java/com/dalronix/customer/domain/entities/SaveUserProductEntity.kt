package com.dalronix.customer.domain.entities

/**
 * The server's answer to a save; isCouponIssued tells whether the save earned a coupon.
 */
data class SaveUserProductEntity(
    val productId: String,
    val categoryId: String,
    val customer: String,
    val isCouponIssued: Boolean
)
