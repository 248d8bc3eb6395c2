/*
 * Navigator type passed to BaseDialog for this dialog, declaring one route that takes product
 * category parameters.
 */
package com.dalronix.customer.presentation.userproduct.purchasedhistorystatus

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams

interface PurchasedHistoryNavigator : BaseNavigator {
    fun navigateToUserProductCategoriesWithType(productCategoryNavParams: ProductCategoryNavParams)
}
