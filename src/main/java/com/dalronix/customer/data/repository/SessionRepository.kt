package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.entities.ActiveStoreEntity
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in session and the app configuration.
 */
interface SessionRepository {
    fun getActiveStore(): ActiveStoreEntity
    fun updateActiveStore(activeStore: ActiveStoreEntity)
    fun saveSessionId(sessionId: String)
    fun saveUserName(userName: String)

    /**
     * The active store and whether a beacon reported it; the current pair first, then each change.
     */
    fun receiveActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>>

    /**
     * Fetches the app configuration from the server and keeps it in the session.
     */
    suspend fun maintainAppConfiguration()
    fun getStoreStartTimeUTC(): String
    fun getStoreEndTimeUTC(): String
    fun isMVP3Feature(): Boolean
    fun isBeaconFeature(): Boolean
    fun isARFeature(): Boolean
    fun clearUserSession()
}
