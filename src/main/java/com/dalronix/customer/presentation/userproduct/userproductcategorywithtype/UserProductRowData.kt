/*
 * Immutable values for one user product row: category, name, maker, model and purchase date as
 * strings, a UserProductStateType state, and two flags that default to false.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

import com.dalronix.customer.domain.enums.UserProductStateType

data class UserProductRowData(
    val productId: String,
    val categoryIcon: String,
    val categoryName: String,
    val categoryId: String,
    val productName: String,
    val categoryCode: String,
    val manufacturerName: String,
    val modelName: String,
    val purchaseDate: String,
    val productType: UserProductStateType,
    val isCouponAvailable: Boolean = false,
    val isDalronixProduct: Boolean = false
)
