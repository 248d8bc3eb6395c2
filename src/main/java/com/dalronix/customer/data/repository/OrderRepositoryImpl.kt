/*
 * Delegates every order call to OrderApi unchanged, with no connection check or mapping.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.data.sources.api.OrderApi
import com.dalronix.customer.domain.AppResult
import kotlinx.coroutines.flow.StateFlow

class OrderRepositoryImpl(private val orderApi: OrderApi) : OrderRepository {
    override suspend fun placeOrder(): AppResult<Unit> = orderApi.placeOrder()

    override suspend fun getActiveOrder(): AppResult<ActiveOrderEntity> = orderApi.getActiveOrder()

    override suspend fun checkAndTrigger() = orderApi.checkAndTrigger()

    /**
     * The StateFlow is whatever the API hands out: read value for the current status, or collect
     * it to follow changes.
     */
    override fun receiveOrderStatus(): StateFlow<ActiveOrderEntity?> = orderApi.emitOrderStatus()
}
