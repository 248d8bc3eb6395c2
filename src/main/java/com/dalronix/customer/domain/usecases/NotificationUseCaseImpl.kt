package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.NotificationRepository
import com.dalronix.customer.domain.AppResult

class NotificationUseCaseImpl(
    private val notificationRepository: NotificationRepository
) : NotificationUseCase {
    override suspend fun registerDevice(): AppResult<Unit> = notificationRepository.registerDevice()
}
