/*
 * Gates each call to the user-product API behind a connectivity check and runs it on a coroutine
 * dispatcher. Every method switches to the dispatcher, asks InternetSource for the current status,
 * and returns a Failure with code "N002" when offline. Otherwise it returns the API's AppResult
 * unchanged. The methods share no mutable state, and each keeps the same order: status check
 * first, then the network call.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.UserProductCategoryWithTypeApi
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntityDetailEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and it covers both the status check and the API call,
 * so passing a different one moves all of that work together.
 */
class UserProductCategoryWithTypeRepositoryImpl(
    private val userProductCategoryWithTypeApi: UserProductCategoryWithTypeApi,
    private val internetSource: InternetSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserProductCategoryWithTypeRepository {
    override suspend fun getUserProductCategoriesWithType(
        categoryTag: String,
    ): AppResult<UserProductCategoryDetailEntity> =
        withContext(dispatcher) {
            // "N002": no internet connection
            if (!internetSource.getInternetStatus()) {
                // return@withContext leaves only the withContext block, so this Failure becomes
                // the method's result and the API is never called.
                return@withContext AppResult.Failure(AppError("N002"))
            }
            // The API's result is passed through as it is, so any error code the API produced
            // reaches the caller without being remapped.
            userProductCategoryWithTypeApi.getUserProductCategoriesWithType(categoryTag)
        }

    override suspend fun getUserProducts(
        categoryId: String,
    ): AppResult<UserProductEntityDetailEntity> =
        withContext(dispatcher) {
            if (!internetSource.getInternetStatus()) {
                return@withContext AppResult.Failure(AppError("N002"))
            }
            userProductCategoryWithTypeApi.getUserProducts(categoryId)
        }

    /**
     * When offline, the caller gets a Failure instead of false, which keeps "no connection"
     * distinct from a status the server actually reported.
     */
    override suspend fun getPurchasedHistoryStatus(): AppResult<Boolean> =
        withContext(dispatcher) {
            if (!internetSource.getInternetStatus()) {
                return@withContext AppResult.Failure(AppError("N002"))
            }
            userProductCategoryWithTypeApi.getPurchasedHistoryStatus()
        }

    /**
     * Offline, this update and updateVirtualHomeStatus are skipped outright; nothing here stores
     * them for a later retry.
     */
    override suspend fun updatePurchasedHistoryStatus(): AppResult<Unit> =
        withContext(dispatcher) {
            if (!internetSource.getInternetStatus()) {
                return@withContext AppResult.Failure(AppError("N002"))
            }
            userProductCategoryWithTypeApi.updatePurchasedHistoryStatus()
        }

    override suspend fun updateVirtualHomeStatus(): AppResult<Unit> =
        withContext(dispatcher) {
            if (!internetSource.getInternetStatus()) {
                return@withContext AppResult.Failure(AppError("N002"))
            }
            userProductCategoryWithTypeApi.updateVirtualHomeStatus()
        }
}
