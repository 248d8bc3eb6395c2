/*
 * A store with its location, radius and beacon flag, and each of its floors with that floor's map.
 */
package com.dalronix.customer.domain.entities

data class StoreEntity(
    val storeCode: String,
    val storeName: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val isBeaconEnabled: Boolean,
    val floorEntityList: List<FloorEntity>
)
