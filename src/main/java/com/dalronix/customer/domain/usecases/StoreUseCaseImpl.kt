/*
 * Gives callers store lookups, category keyword search, region listing, beacon lookup, audit
 * logging and visit tracking, and passes almost every call unchanged to the StoreRepository it is
 * given. Only two methods add logic of their own. updateLastVisitTimeStamp supplies the current
 * UTC time from DateUtils. shouldShowWelcomeNotification reads back that stored value to decide
 * its answer. The class keeps no state besides the repository, so call order matters only through
 * what the repository stores.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.common.utils.DateUtils
import com.dalronix.customer.data.repository.StoreRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FilterCategoryEntity
import com.dalronix.customer.domain.entities.StoreBeaconEntity
import com.dalronix.customer.domain.entities.StoreCategoryEntity
import com.dalronix.customer.domain.entities.StoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.CategorySearchSource
import com.dalronix.customer.domain.enums.StoreSourceType

class StoreUseCaseImpl(private val repository: StoreRepository) : StoreUseCase {

    /**
     * Nothing is mapped or caught here: every AppResult, success or failure, is exactly what the
     * repository returned.
     */
    override suspend fun getAllStores(allStores: Boolean): AppResult<List<StoreEntity>> {
        return repository.getAllStores(allStores)
    }

    override suspend fun getStoreByStoreCode(storeCode: String): AppResult<StoreEntity> {
        return repository.getStoreByStoreCode(storeCode)
    }

    /**
     * The time is taken at the moment of the call. shouldShowWelcomeNotification reads the value
     * written here, so calling this before that check changes what the check sees for the same
     * store.
     */
    override suspend fun updateLastVisitTimeStamp(storeCode: String) {
        return repository.updateLastTimeStamp(storeCode, DateUtils.currentTimeUTC)
    }

    override suspend fun getCategoryByStoreCode(storeCode: String): AppResult<List<StoreCategoryEntity>> {
        return repository.getCategoryByStoreCode(storeCode)
    }

    override suspend fun getBeaconsByStoreCode(storeCode: String): AppResult<List<StoreBeaconEntity>> {
        return repository.getBeaconsByStoreCode(storeCode)
    }

    /**
     * Returns true when the stored value is empty, without calling DateUtils, or when
     * DateUtils.isTodayDate rejects it. It returns false only when the value is non-empty and
     * isTodayDate accepts it.
     */
    override suspend fun shouldShowWelcomeNotification(storeCode: String): Boolean {
        val lastVisitDate = repository.getLastVisitTimeStamp(storeCode)
        // Determine if we should show the notification
        return !(lastVisitDate.isNotEmpty() && DateUtils.isTodayDate(
            lastVisitDate
        ))
    }

    override suspend fun getStoreCategoryListBySearchKeyword(
        storeCode: String,
        searchKeyword: String,
        source: CategorySearchSource
    ): AppResult<List<FilterCategoryEntity>> {
        return repository.getStoreCategoryListBySearchKeyword(storeCode, searchKeyword, source)
    }

    override suspend fun getStoresByRegionName(regionName: String): AppResult<List<StoreRegionEntity>> {
        return repository.getStoresByRegionName(regionName)
    }

    override suspend fun getRegions(): AppResult<List<String>> {
        return repository.getRegions()
    }

    override suspend fun getActiveStoreAndSource(isActualOrderActive : Boolean): AppResult<Pair<ActiveStoreEntity, List<StoreSourceType>>> {
       return  repository.getActiveStoreAndSource(isActualOrderActive)
    }

    override suspend fun allowClearApi(newStoreCode : String,  isActualOrderActive : Boolean): AppResult<Boolean> {
        return  repository.allowClearApi(newStoreCode,isActualOrderActive)
    }

    override suspend fun getStoresByKeywordSearch(searchKeyword: String): AppResult<List<StoreRegionEntity>> {
        return  repository.getStoresByKeywordSearch(searchKeyword)
    }

    override suspend fun addCategorySearchAuditLog(
        storeCode: String,
        searchKeyword: String,
        categoryId: String,
        subCategory: String,
        source: CategorySearchSource
    ): AppResult<Unit> {
        return  repository.addCategorySearchAuditLog(storeCode,searchKeyword,categoryId,subCategory,source)
    }

    override suspend fun clearPastStore(newStoreCode: String): AppResult<Unit> {
        return repository.clearPastStore(newStoreCode)
    }

}
