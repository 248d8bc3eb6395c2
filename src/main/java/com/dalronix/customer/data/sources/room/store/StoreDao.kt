/*
 * Room queries over the store and storeConfig tables. All of them suspend, and each insert
 * replaces any row with the same storeCode.
 */
package com.dalronix.customer.data.sources.room.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StoreDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStores(list: List<StoreRoomItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfigStores(list: List<StoreConfigRoomItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStore(store: StoreRoomItem)

    /**
     * A storeCode with no row updates nothing and raises no error.
     */
    @Query("UPDATE store SET visitTimeStamp = :timeStamp WHERE storeCode = :storeCode")
    suspend fun updateStoreTimeStamp(storeCode: String, timeStamp: String)

    /**
     * Clears only the store table; storeConfig rows stay.
     */
    @Query("DELETE FROM store")
    suspend fun deleteStore()

    /**
     * Returns null when no store has that code.
     */
    @Query("SELECT * FROM store WHERE storeCode = :storeCode")
    suspend fun getStoreByCode(storeCode: String): StoreRoomItem?

    @Query("SELECT * FROM store")
    suspend fun getAllStores(): List<StoreRoomItem>

    @Query("SELECT * FROM storeConfig")
    suspend fun getAllStoresConfig(): List<StoreConfigRoomItem>

    /**
     * Returns null only when no store has that code, since the column itself is NOT NULL.
     */
    @Query("SELECT visitTimeStamp FROM store WHERE storeCode = :storeCode")
    suspend fun getLastVisitTimeStamp(storeCode: String): String?

    @Query("SELECT mapTimeStamp FROM store WHERE storeCode = :storeCode")
    suspend fun getMapTimeStamp(storeCode: String): String?
}
