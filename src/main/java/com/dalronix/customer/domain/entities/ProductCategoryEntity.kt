/*
 * Holds a product category's identity and display text plus coupon card details; a flag decides
 * whether the card shows, while the coupon fields always hold values.
 */
package com.dalronix.customer.domain.entities

import com.dalronix.customer.domain.enums.CouponType

data class ProductCategoryEntity(
    val categoryId: String,
    val categoryCode: String,
    val categoryName: String,
    val parentCategoryName: String,
    val categoryIcon: String,
    val isCouponCardVisible: Boolean,
    val couponValue: String,
    val couponType: CouponType,
    val couponTitle: String,
    val couponImage: String
)
