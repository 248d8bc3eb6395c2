package com.dalronix.customer.data.sources.room.store

import com.dalronix.customer.domain.entities.FloorEntity

/**
 * Store record for the Room layer. The three timestamps stay strings and are never parsed here.
 */
data class StoreRoomItem(
    val storeCode: String,
    val kanjiName: String,
    val visitTimeStamp: String,
    val storeTimeStamp: String,
    val mapTimeStamp: String,
    val storeLat: Double,
    val storeLong: Double,
    val radius: Float,
    val isBeaconEnabled: Boolean,
    val floorEntityList: List<FloorEntity>
)
