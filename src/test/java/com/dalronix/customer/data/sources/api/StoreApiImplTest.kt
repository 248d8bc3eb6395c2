/*
 * Tests StoreApiImpl and StoreRepositoryImpl against the graph's app server. The first test reads
 * the store list, keyword search, regions and a region's stores, plus the failure for an unknown
 * store code. The second fills an in-memory Room cache from the server, stops the server, and
 * reads stores and visit times back from Room alone.
 */
package com.dalronix.customer.data.sources.api

import androidx.room.Room
import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.data.repository.StoreRepositoryImpl
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.data.sources.room.StoreDatabase
import com.dalronix.customer.domain.AppResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreApiImplTest {

    /**
     * Builds StoreApiImpl with help, order and cart APIs all sharing the graph's auth source, API
     * service and session source.
     */
    private fun DataTestGraph.storeApi() = StoreApiImpl(
        authSource, apiService, HelpApiImpl(authSource, apiService, NotificationSource(context)),
        OrderApiImpl(authSource, apiService, NotificationSource(context), context, sessionSource), CartApiImpl(authSource, apiService), sessionSource
    )

    private fun <T> AppResult<T>.data() = (this as AppResult.Success).data

    @Test
    fun storeListKeywordSearchAndStoresOfARegion() = runBlocking {
        DataTestGraph().use { graph ->
            val api = graph.storeApi()

            val stores = api.getAllStores().data()
            assertEquals(listOf("S001", "S002", "S003"), stores.map { it.storeCode })
            // Each store carries its floors. S001 has two, and their map ids come back in the
            // server's order.
            assertEquals(listOf("50010000000000000000000000000001", "50010000000000000000000000000002"), stores[0].floorEntityList.map { it.mapId })

            assertEquals(listOf("S002"), api.getStoresByKeywordSearch("Ikebukuro").data().map { it.storeCode })
            assertEquals(listOf("Tokyo", "Osaka"), api.getRegions().data())
            assertEquals(listOf("Umeda Store"), api.getStoresByRegionName("Osaka").data().map { it.storeName })
            // An unknown store code fails with the app code N007.
            assertEquals("N007", (api.getStoreByStoreCode("S999") as AppResult.Failure).error.code)
        }
    }

    @Test
    fun storesAreCachedInRoomWithTheirVisitTime() = runBlocking {
        DataTestGraph().use { graph ->
            val dao = Room.inMemoryDatabaseBuilder(graph.context, StoreDatabase::class.java).build().storeDao()
            val repository = StoreRepositoryImpl(graph.storeApi(), dao, graph.internetSource)

            // The true call loads the stores from the server. The false call further down must
            // manage without it, since the server is stopped before that call.
            repository.getAllStores(true).data()
            repository.updateLastTimeStamp("S002", "2026-12-17T10:00:00")
            graph.server.stop()

            // Read back from the store table through StoreDao_Impl, with the server gone.
            val cached = repository.getAllStores(false).data()
            assertEquals(listOf("S001", "S002", "S003"), cached.map { it.storeCode })
            // A delta of 0.0 requires the latitude to come out of Room exactly as it went in.
            assertEquals(35.6896, cached[0].latitude, 0.0)
            assertEquals(listOf("1F", "2F"), cached[0].floorEntityList.map { it.floorName })
            assertEquals("2026-12-17T10:00:00", repository.getLastVisitTimeStamp("S002"))
            // A store with no recorded visit reads as an empty string, not null.
            assertEquals("", repository.getLastVisitTimeStamp("S001"))
        }
    }
}
