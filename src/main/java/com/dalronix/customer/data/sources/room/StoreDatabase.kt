/*
 * Room database at schema version 1 holding the store and storeConfig tables. RoomConverters turns
 * their list columns into text, and storeDao reaches both tables.
 */
package com.dalronix.customer.data.sources.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dalronix.customer.common.utils.RoomConverters
import com.dalronix.customer.data.sources.room.store.StoreConfigRoomItem
import com.dalronix.customer.data.sources.room.store.StoreDao
import com.dalronix.customer.data.sources.room.store.StoreRoomItem

/**
 * With exportSchema false, Room writes no schema file.
 */
@Database(entities = [StoreRoomItem::class, StoreConfigRoomItem::class], version = 1, exportSchema = false)
@TypeConverters(RoomConverters::class)
abstract class StoreDatabase : RoomDatabase() {
    abstract fun storeDao(): StoreDao

    companion object {
        const val DATABASE_NAME = "store_database"
    }
}
