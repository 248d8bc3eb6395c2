package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.cache.CacheSource
import com.dalronix.customer.data.sources.room.store.StoreDao

class CacheRepositoryImpl(
    private val cacheSource: CacheSource,
    private val storeDao: StoreDao
) : CacheRepository {
    override fun getUserName(): String = cacheSource.getUserName()

    /**
     * Forgets the cached stores with their visit times; the saved login stays as the loyalty
     * side's logout leaves it.
     */
    override suspend fun clearAppDataOnLogout() {
        storeDao.deleteStore()
    }
}
