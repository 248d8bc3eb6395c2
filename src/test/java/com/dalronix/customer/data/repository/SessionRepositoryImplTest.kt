/*
 * Checks SessionRepositoryImpl against the graph's session source and app server. Fetching the
 * configuration sets the store's UTC opening and closing times. A stored active store reaches
 * receiveActiveStorePair collectors paired with false. Clearing the session resets the active
 * store to the empty default entity.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRepositoryImplTest {

    @Test
    fun theAppConfigurationIsKeptInTheSessionAndTheActiveStoreReachesCollectors() = runBlocking {
        DataTestGraph().use { graph ->
            val repository = SessionRepositoryImpl(graph.sessionSource, graph.authSource, graph.apiService)

            repository.maintainAppConfiguration()
            // The expected times are whatever the graph's app server returns in its configuration.
            assertEquals("01:00:00", repository.getStoreStartTimeUTC())
            assertEquals("11:00:00", repository.getStoreEndTimeUTC())

            repository.updateActiveStore(ActiveStoreEntity("S002", "Ikebukuro Store"))
            assertEquals(ActiveStoreEntity("S002", "Ikebukuro Store") to false, repository.receiveActiveStorePair().first())

            repository.clearUserSession()
            assertEquals(ActiveStoreEntity(), repository.getActiveStore())
        }
    }
}
