/*
 * Store data for the app: the store list, regions, region and keyword store searches, per-store
 * categories and beacons, and the active store with its source types. It also covers clearing a
 * previous store, each store's last-visit timestamp and a log of category searches. Every member
 * suspends, and all but the two timestamp members return AppResult, so failures reach callers as
 * values.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FilterCategoryEntity
import com.dalronix.customer.domain.entities.StoreBeaconEntity
import com.dalronix.customer.domain.entities.StoreCategoryEntity
import com.dalronix.customer.domain.entities.StoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.CategorySearchSource
import com.dalronix.customer.domain.enums.StoreSourceType

/**
 * Stores from the server and the local store cache.
 */
interface StoreRepository {
    /**
     * In StoreRepositoryImpl, false lets a non-empty local cache answer without the network. true
     * always asks the server and refreshes the cache.
     */
    suspend fun getAllStores(allStores: Boolean): AppResult<List<StoreEntity>>
    suspend fun getRegions(): AppResult<List<String>>
    suspend fun getStoresByRegionName(regionName: String): AppResult<List<StoreRegionEntity>>
    suspend fun getStoresByKeywordSearch(searchKeyword: String): AppResult<List<StoreRegionEntity>>
    suspend fun getStoreCategoryListBySearchKeyword(storeCode: String, searchKeyword: String, source: CategorySearchSource): AppResult<List<FilterCategoryEntity>>
    suspend fun getStoreByStoreCode(storeCode: String): AppResult<StoreEntity>
    suspend fun getCategoryByStoreCode(storeCode: String): AppResult<List<StoreCategoryEntity>>
    suspend fun getBeaconsByStoreCode(storeCode: String): AppResult<List<StoreBeaconEntity>>
    /**
     * Returns the active store together with the list of StoreSourceType values that apply to it.
     */
    suspend fun getActiveStoreAndSource(isActualOrderActive: Boolean): AppResult<Pair<ActiveStoreEntity, List<StoreSourceType>>>
    suspend fun clearPastStore(newStoreCode: String): AppResult<Unit>
    /**
     * Returns the server's yes/no for whether the current store may be cleared in favour of
     * newStoreCode.
     */
    suspend fun allowClearApi(newStoreCode: String, isActualOrderActive: Boolean): AppResult<Boolean>

    /**
     * The stored last-visit time of the store, or "" when none is stored.
     */
    suspend fun getLastVisitTimeStamp(storeCode: String): String
    suspend fun updateLastTimeStamp(storeCode: String, timeStamp: String)
    /**
     * Records which category a keyword search led to; the result carries no data beyond success or
     * failure.
     */
    suspend fun addCategorySearchAuditLog(storeCode: String, searchKeyword: String, categoryId: String, subCategory: String, source: CategorySearchSource): AppResult<Unit>
}
