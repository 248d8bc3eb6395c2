/*
 * Implements SessionUseCase over SessionRepository, forwarding every call except
 * updateActiveStore, which filters by source. A store reported through BeaconSource is dropped, so
 * it never replaces the saved active store; every other source type is written through to the
 * repository.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.SessionRepository
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType

import kotlinx.coroutines.flow.Flow

class SessionUseCaseImpl(
    private val sessionRepository: SessionRepository
) : SessionUseCase {
    override fun getActiveStore(): ActiveStoreEntity = sessionRepository.getActiveStore()

    override fun updateActiveStore(activeStoreEntity: ActiveStoreEntity, storeSourceType: StoreSourceType) {
        // Branches on subtype only, ignoring the wrapped code: ManualSource with any code saves
        // the store, while BeaconSource with that same code does nothing. A new StoreSourceType
        // subtype lands in else and gets saved unless handled here.
        when (storeSourceType) {
            is StoreSourceType.BeaconSource -> { // No need to assign beacon's source store to published store
            }
            else -> sessionRepository.updateActiveStore(activeStoreEntity)
        }
    }

    override fun saveSessionId(sessionId: String) = sessionRepository.saveSessionId(sessionId)

    override fun saveUserName(userName: String) = sessionRepository.saveUserName(userName)

    override fun receiveActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>> = sessionRepository.receiveActiveStorePair()

    override suspend fun maintainAppConfiguration() = sessionRepository.maintainAppConfiguration()

    override fun getStoreStartTimeUTC(): String = sessionRepository.getStoreStartTimeUTC()

    override fun getStoreEndTimeUTC(): String = sessionRepository.getStoreEndTimeUTC()

    override fun isMVP3Feature(): Boolean = sessionRepository.isMVP3Feature()

    override fun isBeaconFeature(): Boolean = sessionRepository.isBeaconFeature()

    override fun isARFeature(): Boolean = sessionRepository.isARFeature()
}
