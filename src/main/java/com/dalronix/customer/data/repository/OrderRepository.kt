/*
 * Order operations: place an order, fetch the active one, start the status check, and observe the
 * status as a StateFlow that may hold null.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.domain.AppResult
import kotlinx.coroutines.flow.StateFlow

interface OrderRepository {
    suspend fun placeOrder(): AppResult<Unit>
    suspend fun getActiveOrder(): AppResult<ActiveOrderEntity>
    suspend fun checkAndTrigger()
    fun receiveOrderStatus(): StateFlow<ActiveOrderEntity?>
}
