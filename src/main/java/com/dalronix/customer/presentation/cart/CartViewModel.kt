package com.dalronix.customer.presentation.cart

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.usecases.CartUseCase
import com.dalronix.customer.domain.usecases.OrderUseCase

/**
 * The cart and the order made from it. The use cases offer no cart listing yet, so the cart
 * screen shows its empty state.
 */
class CartViewModel(
    private val cartUseCase: CartUseCase,
    private val orderUseCase: OrderUseCase,
) : BaseViewModel() {
    override fun getTraceName(): String = "CartScreen"
}
