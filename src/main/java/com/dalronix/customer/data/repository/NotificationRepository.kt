package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun receiveNotification(): Flow<Event<NotificationEntity>>

    /**
     * Registers this device for push notifications of the signed-in user.
     */
    suspend fun registerDevice(): AppResult<Unit>
    suspend fun deRegisterDevice(): AppResult<Unit>

    /**
     * Removes every notification the app shows.
     */
    fun clearNotifications()
}
