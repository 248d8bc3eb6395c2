package com.dalronix.customer.presentation.productdetail

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.fullscreen.ImageFullScreenEntity

/**
 * Where the QR product detail goes: the cart after adding, back to the scanner, or an image in full screen.
 */
interface QRProductDetailNavigator : BaseNavigator {
    fun navigateToCart()
    fun navigateToScan()
    fun navigateToImageFullFragment(imageFullScreenEntity: ImageFullScreenEntity)
}
