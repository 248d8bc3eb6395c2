/*
 * Implements OrderUseCase by forwarding every call to OrderRepository. receiveOrderStatus hands
 * out the repository's StateFlow, whose value is nullable, so collectors must handle the case of
 * no active order. placeOrder takes no arguments, so what gets ordered is left to the repository.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.OrderRepository
import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.domain.AppResult
import kotlinx.coroutines.flow.StateFlow

class OrderUseCaseImpl(
    private val orderRepository: OrderRepository
) : OrderUseCase {
    override suspend fun placeOrder(): AppResult<Unit> = orderRepository.placeOrder()

    override suspend fun getActiveOrder(): AppResult<ActiveOrderEntity> = orderRepository.getActiveOrder()

    override suspend fun checkAndTrigger() = orderRepository.checkAndTrigger()

    override fun receiveOrderStatus(): StateFlow<ActiveOrderEntity?> = orderRepository.receiveOrderStatus()
}
