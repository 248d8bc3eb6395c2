/*
 * Declares the two exits of the category screen: the product form, or a category's sub-category
 * screen.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategory

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.ProductFormNavParams

interface UserProductCategoryNavigator : BaseNavigator {
    fun navigateToUserProductForm(navParams: ProductFormNavParams)
    fun navigateToUserProductSubCategorySDFragment(categoryId: String)
}
