package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult

interface NotificationRepository {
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
