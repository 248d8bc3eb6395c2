/*
 * Room entity for the "store" table, keyed by storeCode, holding a store's name, three timestamp
 * strings, coordinates in the "lat" and "longitude" columns, a radius, a beacon flag and its
 * floors.
 */
package com.dalronix.customer.data.sources.room.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalronix.customer.domain.entities.FloorEntity

@Entity(tableName = "store")
data class StoreRoomItem(
    @PrimaryKey
    val storeCode: String,
    val kanjiName: String,
    val visitTimeStamp: String,
    val storeTimeStamp: String,
    val mapTimeStamp: String,
    @ColumnInfo(name = "lat")
    val storeLat: Double,
    @ColumnInfo(name = "longitude")
    val storeLong: Double,
    val radius: Float,
    val isBeaconEnabled: Boolean,
    val floorEntityList: List<FloorEntity>
)
