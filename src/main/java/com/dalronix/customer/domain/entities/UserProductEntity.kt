/*
 * A product the user registered, with its category, maker, model, icon, purchase date, coupon
 * availability and state.
 */
package com.dalronix.customer.domain.entities

import com.dalronix.customer.domain.enums.UserProductStateType

data class UserProductEntity(
    val userProductId: String,
    val categoryId: String,
    val categoryName: String,
    val categoryCode: String,
    val productName: String,
    val manufacturerName: String,
    val modelName: String,
    val mdIconUrl: String,
    val purchasedDate: String,
    val isCouponAvailable: Boolean,
    val isDalronixProduct: Boolean,
    val userProductStateType: UserProductStateType
)
