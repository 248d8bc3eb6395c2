package com.dalronix.customer.presentation.outOfStoreHours

import com.dalronix.customer.common.base.BaseNavigator

/**
 * Closing the out-of-service dialog: a help request outside store hours leaves the map as it was; the service being unavailable sends the user back to the loyalty site.
 */
interface OutOfServiceNavigator : BaseNavigator {
    fun dismissSpecialDialogFragments()
    fun dismissInStoreFragments()
    fun navigateToLoyalty()
}
