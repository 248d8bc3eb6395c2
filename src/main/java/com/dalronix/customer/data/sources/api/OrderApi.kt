package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult

/**
 * The user's order in progress: the store it is placed in, whether it is in progress, and whether
 * it has actually started being prepared.
 */
data class ActiveOrderEntity(
    val storeCode: String,
    val isInProgress: Boolean,
    val isActualProgress: Boolean
)

interface OrderApi {
    /**
     * Failure N008 when the user has no order.
     */
    suspend fun getActiveOrder(): AppResult<ActiveOrderEntity>

    /**
     * Stops watching the order's status.
     */
    suspend fun checkAndStop()
}

class OrderApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : OrderApi {
    override suspend fun getActiveOrder(): AppResult<ActiveOrderEntity> {
        val result = callApi(authSource, { apiService.getActiveOrder(ApiUrlBuilder.getActiveOrderUrl(), it) }) { it.order }
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> result.data?.let {
                AppResult.Success(
                    ActiveOrderEntity(it.storeCode.orEmpty(), it.isInProgress ?: false, it.isActualProgress ?: false)
                )
            } ?: AppResult.Failure(AppError("N008"))
        }
    }

    // No order status is polled here, so there is nothing to stop.
    override suspend fun checkAndStop() {}
}
