package com.dalronix.customer.presentation.order

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.usecases.OrderUseCase
import com.dalronix.customer.domain.usecases.ScannerUseCase

/**
 * The status of the user's order and the pickup QR code. The use cases offer no order status
 * yet, so the screen shows its waiting state.
 */
class OrderStatusViewModel(
    private val orderUseCase: OrderUseCase,
    private val scannerUseCase: ScannerUseCase,
) : BaseViewModel() {
    override fun getTraceName(): String = "OrderStatusScreen"
}
