/*
 * Declares the screens and dialogs the user product form can open, on top of BaseNavigator, so
 * callers depend on this contract rather than on how navigation is done.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.bottomsheet.RadioOptionData
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity

interface UserProductFormNavigator : BaseNavigator {
    fun navigateToProductImageFullFragment(productImageFullScreenEntity: ProductImageFullScreenEntity)
    fun navigateToUserProductCategoriesWithType(productCategoryNavParams: ProductCategoryNavParams)
    fun navigateToImageChooserDialog(arEnabled: Boolean)
    fun navigateToAutoScaleFragment(userProductImageData: ProductImageFullScreenEntity)
    fun navigateToYearAndMonthPickerDialog(selectedDate: String)
    /**
     * Needs a java.util.ArrayList, so a caller holding a read-only Kotlin List must copy it into
     * one.
     */
    fun navigateToRadioButtonBottomSheetDialog(list: java.util.ArrayList<RadioOptionData>)
}
