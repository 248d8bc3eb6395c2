package com.dalronix.customer.presentation.order

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * The order status goes on to the store map, which keeps it underneath when the map is told it comes from the order status (the current screen's tag);
 * once the order is over it gives way to the map (navigateToMapOnOrderDismiss).
 */
interface OrderStatusNavigator : BaseNavigator {
    fun navigateToStoreMap(navParams: MapNavParams)
    fun getCurrentFragmentTag(): String
    fun navigateToMapOnOrderDismiss()
}
