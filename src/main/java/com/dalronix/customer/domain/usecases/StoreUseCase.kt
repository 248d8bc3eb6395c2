/*
 * Declares store lookups and store-scoped actions: listing stores and regions, searching stores
 * and categories, fetching a store's categories and beacons, resolving the active store with its
 * sources, clearing a past store, welcome-notification and last-visit bookkeeping, and search
 * audit logging. Most results come back wrapped in AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FilterCategoryEntity
import com.dalronix.customer.domain.entities.StoreBeaconEntity
import com.dalronix.customer.domain.entities.StoreCategoryEntity
import com.dalronix.customer.domain.entities.StoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.CategorySearchSource
import com.dalronix.customer.domain.enums.StoreSourceType

interface StoreUseCase {
    suspend fun getAllStores(allStores: Boolean): AppResult<List<StoreEntity>>

    suspend fun getRegions(): AppResult<List<String>>

    suspend fun getStoresByRegionName(regionName: String): AppResult<List<StoreRegionEntity>>

    suspend fun getStoresByKeywordSearch(searchKeyword: String): AppResult<List<StoreRegionEntity>>

    suspend fun getStoreCategoryListBySearchKeyword(storeCode: String, searchKeyword: String, source: CategorySearchSource): AppResult<List<FilterCategoryEntity>>

    suspend fun getStoreByStoreCode(storeCode: String): AppResult<StoreEntity>

    suspend fun getCategoryByStoreCode(storeCode: String): AppResult<List<StoreCategoryEntity>>

    suspend fun getBeaconsByStoreCode(storeCode: String): AppResult<List<StoreBeaconEntity>>

    /**
     * Pairs the active store with a list of StoreSourceType values, so one store can carry several
     * sources at once; the caller supplies the actual-order flag.
     */
    suspend fun getActiveStoreAndSource(
        isActualOrderActive: Boolean
    ): AppResult<Pair<ActiveStoreEntity, List<StoreSourceType>>>

    suspend fun clearPastStore(newStoreCode: String): AppResult<Unit>

    suspend fun allowClearApi(newStoreCode: String, isActualOrderActive: Boolean, ): AppResult<Boolean>

    /**
     * This call and updateLastVisitTimeStamp return no AppResult, so failures are not surfaced
     * through a result.
     */
    suspend fun shouldShowWelcomeNotification(storeCode: String): Boolean

    suspend fun updateLastVisitTimeStamp(storeCode: String)

    suspend fun addCategorySearchAuditLog(storeCode: String, searchKeyword: String, categoryId: String, subCategory: String, source: CategorySearchSource): AppResult<Unit>
}
