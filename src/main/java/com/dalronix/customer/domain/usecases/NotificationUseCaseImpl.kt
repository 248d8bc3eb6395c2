/*
 * Implements NotificationUseCase by forwarding to NotificationRepository. The notification Flow is
 * returned as the repository builds it, so how and when it emits is set there. Device registration
 * returns the repository's AppResult unchanged.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.NotificationRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.flow.Flow

class NotificationUseCaseImpl(
    private val notificationRepository: NotificationRepository
) : NotificationUseCase {
    override fun receiveNotification(): Flow<Event<NotificationEntity>> = notificationRepository.receiveNotification()

    override suspend fun registerDevice(): AppResult<Unit> = notificationRepository.registerDevice()
}
