/*
 * Holds one category row's icon address, name, id, and its sub-category and coupon flags.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategory

data class UserCategoryRowData(
    val iconUrl: String,
    val categoryName: String,
    val categoryId: String,
    val hasSubCategory: Boolean,
    val isCouponAvailable: Boolean
)
