package com.dalronix.customer.domain.entities

/**
 * App-wide settings from the server; the defaults hold until the first configuration arrives.
 */
data class AppConfiguration(
    val orderOffsetTime: Int = 0,
    val orderReadyNotificationTitle: String = "",
    val orderReadyNotificationMessage: String = "",
    val storeStartTimeUTC: String = "",
    val storeEndTimeUTC: String = "",
    val testStoreCode: String = "",
    val beaconConfig: BeaconConfig = BeaconConfig()
)
