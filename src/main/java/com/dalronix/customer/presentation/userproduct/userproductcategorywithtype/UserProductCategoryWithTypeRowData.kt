/*
 * Immutable values for one category row: icon, name, identifiers and product type, plus three
 * flags that all default to false.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

data class UserProductCategoryWithTypeRowData(
    val iconUrl: String,
    val categoryName: String,
    val categoryId: String,
    val productType: String,
    val categoryCode: String,
    val isCouponAvailable: Boolean = false,
    val hasSubCategory: Boolean = false,
    val isCategoryClickable: Boolean = false
)
