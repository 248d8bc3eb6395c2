/*
 * Fetches store, category, beacon, region and store-config data from the remote service and turns
 * each reply into domain entities or an AppResult failure. Each remote method follows the same
 * steps: get the token pair from authSource, call the matching apiService endpoint with headers
 * built from that pair, pass the response or the caught exception to ErrorMapper.checkAndMapError,
 * and map the RetrofitResult through one of the private mappers at the end of the class. A token
 * failure is returned as is, and no request is sent. getActiveStoreAndSource finds the user's
 * active store, from the session or by querying order, help and cart in parallel, and confirms it
 * through getStoreByStoreCode. allowClearApi uses that result to decide whether a move to another
 * store code calls for clearing, and clearPastStore sends that clear request with the new code in
 * its headers.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.ErrorMapper
import com.dalronix.customer.data.sources.api.model.request.CategorySearchAuditLogRequest
import com.dalronix.customer.data.sources.api.model.response.CategorySearchResponse
import com.dalronix.customer.data.sources.api.model.response.RegionResponse
import com.dalronix.customer.data.sources.api.model.response.StoreBeaconResponse
import com.dalronix.customer.data.sources.api.model.response.StoreCategoryResponse
import com.dalronix.customer.data.sources.api.model.response.StoreConfigResponse
import com.dalronix.customer.data.sources.api.model.response.StoreRegionResponse
import com.dalronix.customer.data.sources.api.model.response.StoreResponse
import com.dalronix.customer.data.sources.api.model.response.StoreSearchResponse
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.RetrofitResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.FilterCategoryEntity
import com.dalronix.customer.domain.entities.FloorConfigEntity
import com.dalronix.customer.domain.entities.FloorEntity
import com.dalronix.customer.domain.entities.StoreBeaconEntity
import com.dalronix.customer.domain.entities.StoreCategoryEntity
import com.dalronix.customer.domain.entities.StoreConfigEntity
import com.dalronix.customer.domain.entities.StoreEntity
import com.dalronix.customer.domain.entities.StoreRegionEntity
import com.dalronix.customer.domain.enums.CategorySearchSource
import com.dalronix.customer.domain.enums.StoreSourceType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * dispatcher defaults to Dispatchers.IO and is used only by getActiveStoreAndSource; the other
 * methods run in whatever coroutine context their caller uses.
 */
class StoreApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService,
    private val helpApi: HelpApi,
    private val orderApi: OrderApi,
    private val cartApi: CartApi,
    private val sessionSource: SessionSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : StoreApi {
    /**
     * Both locals start null. After the try block exactly one of them is set: the response when
     * the call returns, the exception when it throws. ErrorMapper decides from that pair whether
     * the call succeeded.
     */
    override suspend fun getAllStores(): AppResult<List<StoreEntity>> {
        var apiResponse: Response<StoreResponse>? = null
        var exception: Exception? = null

        // Tokens are fetched again before every request. On Failure the method returns at this
        // point, so the endpoint is never called without a token pair.
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            // apiToken.first is sent as token and apiToken.second as headerToken; every method in
            // this class builds its headers from the pair in this order.
            apiResponse = apiService.getAllStore(
                storeUrl = ApiUrlBuilder.getStoreUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                )
            )
        } catch (e: Exception) {
            // Any Exception from the call is kept here instead of being thrown to the caller, so
            // network errors also come back as an AppResult.Failure built by ErrorMapper.
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                // A Success that carries null data becomes Failure N001. A body whose list is null
                // or empty still succeeds, as an empty list, because storeEntityMapper uses
                // orEmpty.
                if (result.data != null) {
                    val stores = storeEntityMapper(result.data)
                    return AppResult.Success(stores)
                } else {
                    return AppResult.Failure(AppError("N001"))
                }

            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Uses the same store URL and the same getStoreByCode endpoint as getStoreByMapId, but fills
     * the storeCode argument.
     */
    override suspend fun getStoreByStoreCode(storeCode: String): AppResult<StoreEntity> {
        var apiResponse: Response<StoreResponse>? = null
        var exception: Exception? = null

        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreByCode(
                storeUrl = ApiUrlBuilder.getStoreUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
                storeCode = storeCode
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    // Only the first mapped store is kept, so extra entries in the reply are
                    // dropped. An empty list fails with N007 and a missing body with N001, so the
                    // two cases return different codes.
                    val store = storeEntityMapper(result.data).firstOrNull()
                    if (store != null) {
                        AppResult.Success(store)
                    } else {
                        AppResult.Failure(AppError("N007"))
                    }
                } else {
                    AppResult.Failure(AppError("N001"))
                }

            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Same request and result handling as getStoreByStoreCode, except that the lookup key is
     * passed as mapId instead of storeCode.
     */
    override suspend fun getStoreByMapId(mapId: String): AppResult<StoreEntity> {
        var apiResponse: Response<StoreResponse>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreByCode(
                storeUrl = ApiUrlBuilder.getStoreUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
                mapId = mapId
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val store = storeEntityMapper(result.data).firstOrNull()
                    if (store != null) {
                        AppResult.Success(store)
                    } else {
                        AppResult.Failure(AppError("N007"))
                    }
                } else {
                    AppResult.Failure(AppError("N001"))
                }

            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Here the store code goes into the URL built by getStoreCategoryUrl, not into a header as in
     * getStoreCategoryListBySearchKeyword.
     */
    override suspend fun getCategoryByStoreCode(storeCode: String): AppResult<List<StoreCategoryEntity>> {
        var apiResponse: Response<StoreCategoryResponse>? = null
        var exception: Exception? = null

        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreCategories(
                storeCategoryUrl = ApiUrlBuilder.getStoreCategoryUrl(storeCode = storeCode),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                )
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    // Each category whose id or name is null is kept with an empty string in that
                    // field, so the list length matches the server's list.
                    val categories = storeCategoryEntityMapper(result.data)
                    AppResult.Success(categories)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * The store code is placed in the URL. Each beacon is mapped to uuid, major and minor, with
     * empty or 0 fallbacks.
     */
    override suspend fun getBeaconsByStoreCode(storeCode: String): AppResult<List<StoreBeaconEntity>> {
        var apiResponse: Response<StoreBeaconResponse>? = null
        var exception: Exception? = null

        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreBeacons(
                storeBeaconUrl = ApiUrlBuilder.getStoreBeaconUrl(storeCode = storeCode),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                )
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val beacons = storeBeaconEntityMapper(result.data)
                    AppResult.Success(beacons)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Category search for one store. The store code travels in a header from getHeadersWithStore,
     * while the keyword and source.type are passed as separate arguments to the endpoint.
     */
    override suspend fun getStoreCategoryListBySearchKeyword(
        storeCode: String,
        searchKeyword: String,
        source: CategorySearchSource
    ): AppResult<List<FilterCategoryEntity>> {
        var apiResponse: Response<CategorySearchResponse>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreCategoriesBySearch(
                categorySearchUrl = ApiUrlBuilder.getStoreCategorySearchUrl(),
                headers = DefaultHeaderBuilder.getHeadersWithStore(
                    ContentType.JSON,
                    storeCode = storeCode,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
                searchKeyword = searchKeyword,
                source = source.type
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val categories = categorySearchEntityMapper(result.data)
                    AppResult.Success(categories)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Lists the stores in one region. regionName is passed straight to the endpoint, and the store
     * URL itself carries no region.
     */
    override suspend fun getStoresByRegionName(regionName: String): AppResult<List<StoreRegionEntity>> {
        var apiResponse: Response<StoreRegionResponse>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreByRegion(
                storeRegionUrl = ApiUrlBuilder.getStoreRegionUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
                regionName = regionName
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val stores = storeRegionEntityMapper(result.data)
                    AppResult.Success(stores)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Returns plain region names rather than entities. regionEntityMapper only replaces a null
     * list with an empty one.
     */
    override suspend fun getRegions(): AppResult<List<String>> {
        var apiResponse: Response<RegionResponse>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getRegions(
                regionsUrl = ApiUrlBuilder.getRegionsUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val regions = regionEntityMapper(result.data)
                    AppResult.Success(regions)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Returns the active store plus every source that points at a store. It fails with N007 when
     * no source supplies a store code, and it passes on other failures from order, help, cart or
     * the store lookup.
     */
    override suspend fun getActiveStoreAndSource(isActualOrderActive: Boolean): AppResult<Pair<ActiveStoreEntity, List<StoreSourceType>>> =
        withContext(dispatcher) {
            // When the session flag in second is true, the session store is returned with a single
            // BeaconSource. No order, help, cart or store request is made, so the stored name is
            // not checked against the server.
            val storePair = sessionSource.getActiveStorePair()
            // A store detected by beacon takes precedence over order, help and cart
            if (storePair.second) {
                return@withContext AppResult.Success(
                    Pair(
                        storePair.first,
                        listOf(
                            StoreSourceType.BeaconSource(
                                storePair.first.storeCode
                            )
                        )
                    )
                )
            } else {
                // storeCode starts empty, and an empty value means no source has claimed the store
                // yet. An order whose own storeCode is empty therefore leaves the slot open for
                // help or cart.
                val sourceList = mutableListOf<StoreSourceType>()
                var storeCode = ""
                // The three lookups start together as children of the withContext scope, so their
                // requests overlap. Awaiting them in this order only fixes the order in which the
                // results are read.
                val orderDeferred = async { orderApi.getActiveOrder() }
                val helpDeferred = async { helpApi.getActiveHelp() }
                val cartDeferred = async { cartApi.getCartProducts() }

                val activeOrderResult = orderDeferred.await()
                val activeHelpResult = helpDeferred.await()
                val activeCartResult = cartDeferred.await()

                // The active store code is taken from the first source found: order, then help, then cart
                if (activeOrderResult is AppResult.Success) {
                    // isActualOrderActive chooses the test. With true, only an order with
                    // isActualProgress counts; with false, only one with isInProgress. An order
                    // that fails the chosen test is skipped, not treated as an error.
                    if (isActualOrderActive) {
                        if (activeOrderResult.data.isActualProgress) {
                            storeCode = activeOrderResult.data.storeCode
                            sourceList.add(StoreSourceType.OrderSource(storeCode))
                        }
                    } else {
                        if (activeOrderResult.data.isInProgress) {
                            storeCode = activeOrderResult.data.storeCode
                            sourceList.add(StoreSourceType.OrderSource(storeCode))
                        }
                    }
                } else if (activeOrderResult is AppResult.Failure && activeOrderResult.error.code != "N008") {
                    return@withContext activeOrderResult
                }

                // Active help is always added as a source, even when the order already set
                // storeCode, so sources can point at different stores. Example: order in A and
                // help in B give storeCode A and sources [OrderSource(A), HelpSource(B)].
                if (activeHelpResult is AppResult.Success && activeHelpResult.data.isActive) {
                    if (storeCode.isEmpty()) {
                        storeCode = activeHelpResult.data.storeCode
                    }
                    sourceList.add(StoreSourceType.HelpSource(activeHelpResult.data.storeCode))
                } else if (activeHelpResult is AppResult.Failure && activeHelpResult.error.code != "N009001") {
                    return@withContext activeHelpResult
                }

                // Only the first cart product is read. getOrNull(0) lets an empty cart count as no
                // source, where indexing would throw.
                if (activeCartResult is AppResult.Success && activeCartResult.data.getOrNull(0) != null) {
                    if (storeCode.isEmpty()) {
                        storeCode = activeCartResult.data[0].storeCode
                    }
                    sourceList.add(StoreSourceType.CartSource(activeCartResult.data[0].storeCode))
                } else if (activeCartResult is AppResult.Failure) {
                    return@withContext activeCartResult
                }

                // Reached when all three lookups succeeded or were skipped but none gave a
                // non-empty code. allowClearApi reads this N007 as nothing to clear.
                if (storeCode.isEmpty()) {
                    return@withContext AppResult.Failure(
                        AppError("N007")
                    )
                }

                // The chosen code is confirmed with the server, and any failure of that lookup,
                // including N007 for an empty reply, is passed on. The result keeps only code and
                // name from the fetched store, together with the full sourceList.
                val storeResult = getStoreByStoreCode(storeCode)
                return@withContext when (storeResult) {
                    is AppResult.Success -> AppResult.Success(
                        Pair(
                            ActiveStoreEntity(
                                storeResult.data.storeCode,
                                storeResult.data.storeName
                            ), sourceList
                        )
                    )

                    is AppResult.Failure -> storeResult
                }
            }
        }

    /**
     * Answers true when any source ties the user to a non-empty store code that differs from
     * newStoreCode, and false when there is nothing to clear.
     */
    override suspend fun allowClearApi(newStoreCode: String, isActualOrderActive: Boolean): AppResult<Boolean> {
        // Passes isActualOrderActive on, so the caller's flag decides which order progress counts
        // as a source.
        val result = getActiveStoreAndSource(isActualOrderActive)

        return when (result) {
            is AppResult.Success -> {
                var shouldClear = false

                // Example with newStoreCode A: sources [OrderSource(A), CartSource(B)] give true
                // at the cart entry and the loop stops there, while [HelpSource(A)] gives false. A
                // BeaconSource is compared in the same way.
                for (sourceType in result.data.second) {
                    if (sourceType.storeCode.isNotEmpty() && sourceType.storeCode != newStoreCode) {
                        shouldClear = true
                        break
                    }
                }

                return AppResult.Success(shouldClear)
            }

            is AppResult.Failure -> {
                // N007 comes both from no source having a store and from getStoreByStoreCode
                // finding none, and both become Success(false). Token, network and other failures
                // are passed on unchanged.
                if (result.error.code == "N007") {
                    return AppResult.Success(false)
                }
                return result
            }
        }
    }

    /**
     * Keyword search across stores. The reply is mapped to the same StoreRegionEntity type that
     * getStoresByRegionName returns.
     */
    override suspend fun getStoresByKeywordSearch(searchKeyword: String): AppResult<List<StoreRegionEntity>> {
        var apiResponse: Response<StoreSearchResponse>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getStoreBySearch(
                storeSearchUrl = ApiUrlBuilder.getStoreSearchUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
                keyword = searchKeyword
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val stores = storeSearchEntityMapper(result.data)
                    AppResult.Success(stores)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    override suspend fun addCategorySearchAuditLog(
        storeCode: String,
        searchKeyword: String,
        categoryId: String,
        subCategory: String,
        source: CategorySearchSource
    ): AppResult<Unit> {
        var apiResponse: Response<Unit>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            // The request body maps searchKeyword to enteredCategory and categoryId to
            // selectedCategory; subCategory and source.type are sent as given.
            apiResponse = apiService.addCategorySearchAuditLog(
                url = ApiUrlBuilder.getCategorySearchAuditLogUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                ),
                request = CategorySearchAuditLogRequest(
                    storeCode = storeCode,
                    enteredCategory = searchKeyword,
                    selectedCategory = categoryId,
                    subCategory = subCategory,
                    source = source.type
                )
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        // Any successful response counts, whatever its body, so unlike clearPastStore there is no
        // null-data check here.
        return when (result) {
            is RetrofitResult.Success -> AppResult.Success(Unit)
            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * newStoreCode is sent only in the store header from getHeadersWithStore; the request has no
     * body of its own.
     */
    override suspend fun clearPastStore(newStoreCode: String): AppResult<Unit> {
        var apiResponse: Response<Unit>? = null
        var exception: Exception? = null
        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.clearPastStore(
                url = ApiUrlBuilder.getClearPastStoreUrl(),
                headers = DefaultHeaderBuilder.getHeadersWithStore(
                    ContentType.JSON,
                    storeCode = newStoreCode,
                    token = apiToken.first,
                    headerToken = apiToken.second
                )
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                // Even though the response type is Unit, a Success whose data is null is returned
                // as Failure N001.
                if (result.data != null) {
                    AppResult.Success(Unit)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Fetches the configuration of every store in one call; each config is mapped with its floors
     * by storeConfigEntityMapper.
     */
    override suspend fun getAllStoresConfig(): AppResult<List<StoreConfigEntity>> {
        var apiResponse: Response<StoreConfigResponse>? = null
        var exception: Exception? = null

        val authResult = authSource.getTokens()
        val apiToken = when (authResult) {
            is AppResult.Failure -> return authResult
            is AppResult.Success -> authResult.data
        }

        try {
            apiResponse = apiService.getAllStoreConfig(
                storeConfigUrl = ApiUrlBuilder.getStoreConfigUrl(),
                headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                    ContentType.JSON,
                    token = apiToken.first,
                    headerToken = apiToken.second
                )
            )
        } catch (e: Exception) {
            exception = e
        }

        val result = ErrorMapper.checkAndMapError(apiResponse, exception)

        return when (result) {
            is RetrofitResult.Success -> {
                if (result.data != null) {
                    val configs = storeConfigEntityMapper(result.data)
                    AppResult.Success(configs)
                } else {
                    AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> AppResult.Failure(result.error)
        }
    }

    /**
     * Every nullable field gets a fallback (empty string, 0, 0.0, 0f or false), so a partial
     * record still maps. Example: a store with no floors gets an empty floorEntityList, and a
     * missing latitude becomes 0.0.
     */
    private fun storeEntityMapper(response: StoreResponse): List<StoreEntity> =
        response.list.orEmpty().map { store ->
            StoreEntity(
                storeCode = store.storeCode.orEmpty(),
                storeName = store.kanjiStoreName.orEmpty(),
                latitude = store.latitude ?: 0.0,
                longitude = store.longitude ?: 0.0,
                radius = store.radius ?: 0f,
                isBeaconEnabled = store.isBeaconEnable ?: false,
                floorEntityList = store.floors.orEmpty().map { floor ->
                    FloorEntity(
                        floorCode = floor.floorCode ?: 0,
                        floorName = floor.floorName.orEmpty(),
                        mapUrl = floor.mapUrl.orEmpty(),
                        mapId = floor.mapId.orEmpty(),
                        mapResolutionX = floor.mapResolutionX ?: 0,
                        mapResolutionY = floor.mapResolutionY ?: 0,
                        repairMapUrl = floor.repairMapUrl.orEmpty(),
                        hasCashier = floor.hasCashier ?: false
                    )
                }
            )
        }

    /**
     * A null categories list gives an empty result, and missing ids or names become empty strings.
     */
    private fun storeCategoryEntityMapper(response: StoreCategoryResponse): List<StoreCategoryEntity> =
        response.categories.orEmpty().map {
            StoreCategoryEntity(categoryId = it.categoryId.orEmpty(), categoryName = it.categoryName.orEmpty())
        }

    private fun storeBeaconEntityMapper(response: StoreBeaconResponse): List<StoreBeaconEntity> =
        response.beacons.orEmpty().map {
            StoreBeaconEntity(uuid = it.uuid.orEmpty(), major = it.major ?: 0, minor = it.minor ?: 0)
        }

    /**
     * Like storeCategoryEntityMapper, but also carries subCategory, which
     * addCategorySearchAuditLog can later send back.
     */
    private fun categorySearchEntityMapper(response: CategorySearchResponse): List<FilterCategoryEntity> =
        response.categories.orEmpty().map {
            FilterCategoryEntity(
                categoryId = it.categoryId.orEmpty(),
                categoryName = it.categoryName.orEmpty(),
                subCategory = it.subCategory.orEmpty()
            )
        }

    /**
     * storeName is filled from kanjiStoreName, as in storeEntityMapper, so all three store-list
     * mappers read the same response field.
     */
    private fun storeRegionEntityMapper(response: StoreRegionResponse): List<StoreRegionEntity> =
        response.stores.orEmpty().map {
            StoreRegionEntity(storeCode = it.storeCode.orEmpty(), storeName = it.kanjiStoreName.orEmpty())
        }

    /**
     * Returns the server's region names as they are, or an empty list when the field is missing.
     */
    private fun regionEntityMapper(response: RegionResponse): List<String> = response.regions.orEmpty()

    private fun storeSearchEntityMapper(response: StoreSearchResponse): List<StoreRegionEntity> =
        response.storeResult.orEmpty().map {
            StoreRegionEntity(storeCode = it.storeCode.orEmpty(), storeName = it.kanjiStoreName.orEmpty())
        }

    /**
     * Uses the same fallbacks as storeEntityMapper, but here storeName comes from storeName rather
     * than kanjiStoreName, and each floor keeps only floorCode and mapId.
     */
    private fun storeConfigEntityMapper(response: StoreConfigResponse): List<StoreConfigEntity> =
        response.configs.orEmpty().map { config ->
            StoreConfigEntity(
                storeCode = config.storeCode.orEmpty(),
                storeName = config.storeName.orEmpty(),
                latitude = config.latitude ?: 0.0,
                longitude = config.longitude ?: 0.0,
                radius = config.radius ?: 0f,
                isBeaconEnabled = config.isBeaconEnable ?: false,
                floorConfigList = config.floors.orEmpty().map {
                    FloorConfigEntity(floorCode = it.floorCode ?: 0, mapId = it.mapId.orEmpty())
                }
            )
        }
}
