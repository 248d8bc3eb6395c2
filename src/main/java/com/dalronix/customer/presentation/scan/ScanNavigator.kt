package com.dalronix.customer.presentation.scan

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.ProductDetailNavParams

/**
 * The scanner opens the product a QR code names.
 */
interface ScanNavigator : BaseNavigator {
    fun navigateToQRProductDetailFragment(productDetailNavParams: ProductDetailNavParams)
}
