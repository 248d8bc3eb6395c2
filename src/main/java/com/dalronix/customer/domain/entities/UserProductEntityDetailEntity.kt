package com.dalronix.customer.domain.entities

/**
 * The user's products of one category with the category's coupon flags.
 */
data class UserProductEntityDetailEntity(
    val categoryName: String,
    val userProductCouponDetailEntity: UserProductCouponDetailEntity,
    val userProductListEntity: List<UserProductEntity>
)
