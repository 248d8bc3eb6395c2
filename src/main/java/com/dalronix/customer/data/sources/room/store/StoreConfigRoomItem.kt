package com.dalronix.customer.data.sources.room.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalronix.customer.domain.entities.FloorConfigEntity

/**
 * Beacon and floor configuration of a store, cached in the storeConfig table.
 */
@Entity(tableName = "storeConfig")
data class StoreConfigRoomItem(
    @PrimaryKey
    val storeCode: String,
    @ColumnInfo(name = "lat")
    val storeLat: Double,
    @ColumnInfo(name = "longitude")
    val storeLong: Double,
    val radius: Float,
    val isBeaconEnabled: Boolean,
    val storeName: String,
    val floorConfigList: List<FloorConfigEntity>
)
