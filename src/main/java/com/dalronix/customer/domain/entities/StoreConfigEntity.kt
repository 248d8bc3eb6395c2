/*
 * A store's configuration: its location, radius, beacon flag and the map detected on each floor.
 */
package com.dalronix.customer.domain.entities

data class StoreConfigEntity(
    val storeCode: String,
    val storeName: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val isBeaconEnabled: Boolean,
    val floorConfigList: List<FloorConfigEntity>
)
