/*
 * Adds to BaseNavigator the one step this screen needs: opening the product form with given
 * parameters.
 */
package com.dalronix.customer.presentation.userproduct.userproductsubcategory

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.ProductFormNavParams

interface UserProductSubCategoryNavigator : BaseNavigator {
    fun navigateToUserProductForm(navParams: ProductFormNavParams)

}
