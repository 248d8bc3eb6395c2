/*
 * Notification use case contract: a Flow of notifications, each wrapped in Event, and a suspend
 * call that registers this device and returns AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.flow.Flow

interface NotificationUseCase {
    fun receiveNotification(): Flow<Event<NotificationEntity>>
    suspend fun registerDevice(): AppResult<Unit>
}
