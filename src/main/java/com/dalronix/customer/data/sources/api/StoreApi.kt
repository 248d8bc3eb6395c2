/*
 * Declares the store lookups: all stores and their configs, one store by code or map id, and a
 * store's categories and beacons. It also covers regions and stores by region or keyword, calls on
 * the past store, and category-search audit logging. Every call suspends and wraps its answer in
 * AppResult.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FilterCategoryEntity
import com.dalronix.customer.domain.entities.StoreBeaconEntity
import com.dalronix.customer.domain.entities.StoreCategoryEntity
import com.dalronix.customer.domain.entities.StoreConfigEntity
import com.dalronix.customer.domain.entities.StoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.CategorySearchSource
import com.dalronix.customer.domain.enums.StoreSourceType

interface StoreApi {
    suspend fun getAllStores(): AppResult<List<StoreEntity>>
    suspend fun getStoreByStoreCode(storeCode: String): AppResult<StoreEntity>
    /**
     * StoreConfigResponse.FloorConfig also carries a mapId, paired there with a floor code.
     */
    suspend fun getStoreByMapId(mapId: String): AppResult<StoreEntity>
    suspend fun getCategoryByStoreCode(storeCode: String): AppResult<List<StoreCategoryEntity>>
    suspend fun getBeaconsByStoreCode(storeCode: String): AppResult<List<StoreBeaconEntity>>
    suspend fun getStoreCategoryListBySearchKeyword(
        storeCode: String,
        searchKeyword: String,
        source: CategorySearchSource
    ): AppResult<List<FilterCategoryEntity>>
    suspend fun getStoresByRegionName(regionName: String): AppResult<List<StoreRegionEntity>>
    suspend fun getRegions(): AppResult<List<String>>
    /**
     * Answers with both parts at once as a Pair: the active store and a list of StoreSourceType
     * values.
     */
    suspend fun getActiveStoreAndSource(isActualOrderActive: Boolean): AppResult<Pair<ActiveStoreEntity, List<StoreSourceType>>>
    /**
     * The Boolean sits inside AppResult, so a Failure must be told apart from Success(false).
     */
    suspend fun allowClearApi(newStoreCode: String, isActualOrderActive: Boolean): AppResult<Boolean>
    suspend fun getStoresByKeywordSearch(searchKeyword: String): AppResult<List<StoreRegionEntity>>
    /**
     * CategorySearchAuditLogRequest holds five Strings, source among them, where this method takes
     * a CategorySearchSource.
     */
    suspend fun addCategorySearchAuditLog(
        storeCode: String,
        searchKeyword: String,
        categoryId: String,
        subCategory: String,
        source: CategorySearchSource
    ): AppResult<Unit>
    suspend fun clearPastStore(newStoreCode: String): AppResult<Unit>
    suspend fun getAllStoresConfig(): AppResult<List<StoreConfigEntity>>
}
