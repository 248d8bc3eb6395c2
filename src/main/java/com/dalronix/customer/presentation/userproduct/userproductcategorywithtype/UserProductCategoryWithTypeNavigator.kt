/*
 * Declares the navigation targets this screen can request: the category screen, a subcategory
 * screen for a category id, and the product form.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.ProductFormNavParams

interface UserProductCategoryWithTypeNavigator : BaseNavigator {
    fun navigateToUserCategoryFragment()
    fun navigateToUserProductSubCategorySDFragment(categoryId: String)
    fun navigateToUserProductForm(navParams: ProductFormNavParams)
}
