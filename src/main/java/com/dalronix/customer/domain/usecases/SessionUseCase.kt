/*
 * Declares session state access: the active store and a stream of it paired with a Boolean,
 * session id and user name storage, store times as UTC strings, and feature flags.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType

import kotlinx.coroutines.flow.Flow

interface SessionUseCase {
    fun getActiveStore(): ActiveStoreEntity
    /**
     * The implementation uses storeSourceType to decide whether the store is saved at all.
     */
    fun updateActiveStore(activeStoreEntity: ActiveStoreEntity, storeSourceType: StoreSourceType)
    fun saveSessionId(sessionId: String)
    fun saveUserName(userName: String)
    fun receiveActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>>

    /**
     * The only suspending member here; the rest are non-suspending.
     */
    suspend fun maintainAppConfiguration()
    fun getStoreStartTimeUTC(): String
    fun getStoreEndTimeUTC(): String

    fun isMVP3Feature(): Boolean
    fun isBeaconFeature(): Boolean
    fun isARFeature(): Boolean
}
