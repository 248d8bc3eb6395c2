package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.cache.CacheSource
import com.dalronix.customer.data.sources.room.store.StoreDao

class CacheRepositoryImpl(
    private val cacheSource: CacheSource,
    private val storeDao: StoreDao
) : CacheRepository {
    override fun getUserName(): String = cacheSource.getUserName()

    /**
     * Forgets the saved sign-in and the cached stores with their visit times.
     */
    override suspend fun clearAppDataOnLogout() {
        cacheSource.clear()
        storeDao.deleteStore()
    }
}
