package com.dalronix.customer.presentation.outOfStoreHours

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.OrderUseCase
import com.dalronix.customer.domain.usecases.SessionUseCase

/**
 * The store hours the out-of-service dialog names.
 */
class OutOfServiceViewModel(
    private val orderUseCase: OrderUseCase,
    private val helpUseCase: HelpUseCase,
    private val sessionUseCase: SessionUseCase,
) : BaseViewModel() {

    override fun getTraceName(): String = "OutOfServiceScreen"

    /** Opening and closing time of the active store's service, as the session holds them. */
    fun getStoreHours(): Pair<String, String> =
        sessionUseCase.getStoreStartTimeUTC() to sessionUseCase.getStoreEndTimeUTC()
}
