package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.OrderRepository

class OrderUseCaseImpl(
    private val orderRepository: OrderRepository
) : OrderUseCase
