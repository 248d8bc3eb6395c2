package com.dalronix.customer.presentation.outOfStoreHours

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.utils.DateUtils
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

    /** Opening and closing time of the stores' service, from the session's UTC hours to store time. */
    fun getStoreHours(): Pair<String, String> =
        DateUtils.toStoreTime(sessionUseCase.getStoreStartTimeUTC()) to DateUtils.toStoreTime(sessionUseCase.getStoreEndTimeUTC())
}
