package com.dalronix.customer.presentation.cart

import com.dalronix.customer.common.base.BaseNavigator

/**
 * Where the cart goes: the order status after ordering, or the scanner to add products.
 */
interface CartNavigator : BaseNavigator {
    fun navigateToOrderStatusFragment()
    fun navigateToScan()
}
