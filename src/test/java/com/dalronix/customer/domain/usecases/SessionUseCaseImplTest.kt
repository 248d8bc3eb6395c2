/*
 * Checks that SessionUseCaseImpl.updateActiveStore saves stores chosen manually or from the cart
 * to the repository, and skips stores that come from beacons, using a repository fake that records
 * what is saved.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.SessionRepository
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class SessionUseCaseImplTest {

    /**
     * Only the active-store pair of methods behaves: updates are appended to savedStores, and
     * getActiveStore returns the latest one or the empty default. Every other member returns a
     * fixed value or does nothing.
     */
    private class RecordingSessionRepository : SessionRepository {
        val savedStores = mutableListOf<ActiveStoreEntity>()
        override fun getActiveStore() = savedStores.lastOrNull() ?: ActiveStoreEntity()
        override fun updateActiveStore(activeStore: ActiveStoreEntity) {
            savedStores.add(activeStore)
        }
        override fun saveSessionId(sessionId: String) {}
        override fun saveUserName(userName: String) {}
        override fun receiveActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>> = emptyFlow()
        override suspend fun maintainAppConfiguration() {}
        override fun getStoreStartTimeUTC() = ""
        override fun getStoreEndTimeUTC() = ""
        override fun isMVP3Feature() = true
        override fun isBeaconFeature() = true
        override fun isARFeature() = true
        override fun clearUserSession() {}
    }

    @Test
    fun updateActiveStore_savesChosenStoresButNotBeaconOnes() {
        val repository = RecordingSessionRepository()
        val useCase = SessionUseCaseImpl(repository)

        useCase.updateActiveStore(
            activeStoreEntity = ActiveStoreEntity("B01", "Beacon store"),
            storeSourceType = StoreSourceType.BeaconSource("B01")
        )
        // A beacon-sourced store is never written, so nothing has been recorded yet.
        assertEquals(emptyList<ActiveStoreEntity>(), repository.savedStores)

        useCase.updateActiveStore(
            activeStoreEntity = ActiveStoreEntity("A01", "Chosen store"),
            storeSourceType = StoreSourceType.ManualSource("A01")
        )
        useCase.updateActiveStore(
            activeStoreEntity = ActiveStoreEntity("C01", "Cart store"),
            storeSourceType = StoreSourceType.CartSource("C01")
        )
        // Manual and cart sources are both saved, in the order the calls were made.
        assertEquals(listOf("A01", "C01"), repository.savedStores.map { it.storeCode })
    }
}
