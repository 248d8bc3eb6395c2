package com.dalronix.customer.presentation.storeselection

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * Once a store is chosen the store map opens.
 */
interface StoreSelectionNavigator : BaseNavigator {
    fun navigateToStoreMap(navParams: MapNavParams)
}
