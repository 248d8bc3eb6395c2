package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult

interface NotificationUseCase {
    suspend fun registerDevice(): AppResult<Unit>
}
