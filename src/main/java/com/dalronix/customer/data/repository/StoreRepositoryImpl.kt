/*
 * StoreRepository is implemented by combining StoreApi for server data with StoreDao as a local
 * table of stores and visit timestamps. Server calls go through online, which moves to the
 * injected dispatcher and checks InternetSource before running the request. getAllStores is the
 * only method that reads and writes the store table, and it carries existing visit times into the
 * rows it writes. The timestamp getter and setter touch only the table and skip the connectivity
 * check, so they work offline.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.StoreApi
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.data.sources.room.store.StoreDao
import com.dalronix.customer.data.sources.room.store.StoreRoomItem
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FilterCategoryEntity
import com.dalronix.customer.domain.entities.StoreBeaconEntity
import com.dalronix.customer.domain.entities.StoreCategoryEntity
import com.dalronix.customer.domain.entities.StoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.CategorySearchSource
import com.dalronix.customer.domain.enums.StoreSourceType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores from the server, cached in the store table together with each store's last visit. Every
 * server call checks connectivity first and returns N002 offline.
 */
class StoreRepositoryImpl(
    private val storeApi: StoreApi,
    private val storeDao: StoreDao,
    private val internetSource: InternetSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : StoreRepository {

    /**
     * The status check and the request both run on the dispatcher (IO unless another is injected).
     * When offline, block is never invoked, so no request is made, and the failure carries only
     * the code.
     */
    private suspend fun <T> online(block: suspend () -> AppResult<T>): AppResult<T> = withContext(dispatcher) {
        if (!internetSource.getInternetStatus()) AppResult.Failure(AppError("N002")) else block()
    }

    /**
     * allStores fetches the list from the server and refreshes the cache (keeping visit times);
     * otherwise the cached list is used when there is one.
     */
    override suspend fun getAllStores(allStores: Boolean): AppResult<List<StoreEntity>> = withContext(dispatcher) {
        // Only the non-forced path consults the cache, and an empty table falls through to the
        // server, so the first load still works. For example, false with 3 cached rows returns
        // those 3 without any network use; false with 0 rows behaves like true.
        if (!allStores) {
            val cached = storeDao.getAllStores()
            if (cached.isNotEmpty()) return@withContext AppResult.Success(cached.map { it.toEntity() })
        }
        // When offline this is Failure N002, even if the table has rows, and nothing is written.
        val result = online { storeApi.getAllStores() }
        if (result is AppResult.Success) {
            // Each store's visit time is read before its row is written, so a store already in the
            // table keeps its visit time and a new store gets an empty string. storeTimeStamp and
            // mapTimeStamp are written as empty strings on every refresh. There is one DAO read
            // per store plus one insert.
            storeDao.insertStores(result.data.map { store ->
                val visit = storeDao.getLastVisitTimeStamp(store.storeCode).orEmpty()
                StoreRoomItem(
                    storeCode = store.storeCode, kanjiName = store.storeName, visitTimeStamp = visit,
                    storeTimeStamp = "", mapTimeStamp = "", storeLat = store.latitude, storeLong = store.longitude,
                    radius = store.radius, isBeaconEnabled = store.isBeaconEnabled, floorEntityList = store.floorEntityList
                )
            })
        }
        // The server's list is returned as received, not re-read from the table, so callers see
        // server order and data.
        result
    }

    /**
     * kanjiName becomes storeName, and the timestamp columns are left out of the entity.
     */
    private fun StoreRoomItem.toEntity() = StoreEntity(
        storeCode = storeCode, storeName = kanjiName, latitude = storeLat, longitude = storeLong,
        radius = radius, isBeaconEnabled = isBeaconEnabled, floorEntityList = floorEntityList
    )

    override suspend fun getRegions(): AppResult<List<String>> = online { storeApi.getRegions() }

    override suspend fun getStoresByRegionName(regionName: String): AppResult<List<StoreRegionEntity>> =
        online { storeApi.getStoresByRegionName(regionName) }

    override suspend fun getStoresByKeywordSearch(searchKeyword: String): AppResult<List<StoreRegionEntity>> =
        online { storeApi.getStoresByKeywordSearch(searchKeyword) }

    override suspend fun getStoreCategoryListBySearchKeyword(
        storeCode: String,
        searchKeyword: String,
        source: CategorySearchSource
    ): AppResult<List<FilterCategoryEntity>> =
        online { storeApi.getStoreCategoryListBySearchKeyword(storeCode, searchKeyword, source) }

    override suspend fun getStoreByStoreCode(storeCode: String): AppResult<StoreEntity> =
        online { storeApi.getStoreByStoreCode(storeCode) }

    override suspend fun getCategoryByStoreCode(storeCode: String): AppResult<List<StoreCategoryEntity>> =
        online { storeApi.getCategoryByStoreCode(storeCode) }

    override suspend fun getBeaconsByStoreCode(storeCode: String): AppResult<List<StoreBeaconEntity>> =
        online { storeApi.getBeaconsByStoreCode(storeCode) }

    /**
     * Like the other server calls below, this passes StoreApi's result through unchanged once
     * connectivity is confirmed.
     */
    override suspend fun getActiveStoreAndSource(isActualOrderActive: Boolean): AppResult<Pair<ActiveStoreEntity, List<StoreSourceType>>> =
        online { storeApi.getActiveStoreAndSource(isActualOrderActive) }

    override suspend fun clearPastStore(newStoreCode: String): AppResult<Unit> =
        online { storeApi.clearPastStore(newStoreCode) }

    override suspend fun allowClearApi(newStoreCode: String, isActualOrderActive: Boolean): AppResult<Boolean> =
        online { storeApi.allowClearApi(newStoreCode, isActualOrderActive) }

    /**
     * A missing row or a null column both become an empty string.
     */
    override suspend fun getLastVisitTimeStamp(storeCode: String): String =
        withContext(dispatcher) { storeDao.getLastVisitTimeStamp(storeCode).orEmpty() }

    /**
     * This writes through StoreDao.updateStoreTimeStamp with no connectivity check and no result
     * value.
     */
    override suspend fun updateLastTimeStamp(storeCode: String, timeStamp: String) =
        withContext(dispatcher) { storeDao.updateStoreTimeStamp(storeCode, timeStamp) }

    /**
     * The audit log also needs connectivity: offline it returns N002, and the entry is not kept
     * for later.
     */
    override suspend fun addCategorySearchAuditLog(
        storeCode: String,
        searchKeyword: String,
        categoryId: String,
        subCategory: String,
        source: CategorySearchSource
    ): AppResult<Unit> =
        online { storeApi.addCategorySearchAuditLog(storeCode, searchKeyword, categoryId, subCategory, source) }
}
