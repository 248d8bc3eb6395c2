package com.dalronix.customer.presentation.geofence

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * Where the geofence alert goes: the store map once location is on, or back to the loyalty site.
 */
interface GeofenceAlertNavigator : BaseNavigator {
    fun navigateToStoreMap(navParams: MapNavParams)
    fun navigateToLoyalty()
}
