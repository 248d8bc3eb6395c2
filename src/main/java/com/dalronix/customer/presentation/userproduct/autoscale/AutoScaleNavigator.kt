/*
 * Navigation contract for the auto scale screen: open its guide dialog, or show a product image
 * full screen.
 */
package com.dalronix.customer.presentation.userproduct.autoscale

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity

interface AutoScaleNavigator : BaseNavigator {
    fun navigateToAutoScaleGuideDialog()
    fun navigateToProductImageFullFragment(productImageFullScreenEntity: ProductImageFullScreenEntity)
}
