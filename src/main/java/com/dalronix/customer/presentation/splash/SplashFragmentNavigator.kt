package com.dalronix.customer.presentation.splash

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * Where the splash screen sends the user: the store map when a store is active, store selection otherwise, or the geofence alert when location is off.
 */
interface SplashFragmentNavigator : BaseNavigator {
    fun navigateToStoreMap(navParams: MapNavParams)
    fun navigateToStoreSelectionFragment(navParams: MapNavParams)
    fun navigateToGeoFenceAlertFragment()
}
