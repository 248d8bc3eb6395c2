package com.dalronix.customer.data.repository

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.data.sources.api.HelpApiImpl
import com.dalronix.customer.data.sources.api.OrderApiImpl
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.data.sources.room.StoreDatabase
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.NavicxDirectionData
import com.dalronix.customer.domain.entities.NavicxPositionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {

    /** Records stop; the positioning engine itself is not part of these jobs. */
    private class StoppedNavicx : NavicxRepository {
        /**
         * Set by stop, so the logout test can check that logout shut the positioning repository
         * down.
         */
        var stopped = false
        override suspend fun start() {}
        override suspend fun stop() { stopped = true }
        /**
         * Empty flows: no positions, directions, logs or floors are ever emitted.
         */
        override fun receivePositionData(): Flow<NavicxPositionData> = emptyFlow()
        override fun receiveDirectionData(): Flow<NavicxDirectionData> = emptyFlow()
        override fun receiveLog(): Flow<String> = emptyFlow()
        override fun receiveBeaconFloor(): Flow<Int> = emptyFlow()
    }

    /**
     * Each call makes its own notification source and database, so repositories from separate
     * calls share only the graph's sources.
     */
    private fun DataTestGraph.repository(navicx: NavicxRepository): AuthRepositoryImpl {
        val notificationSource = NotificationSource(context)
        // In memory, so no stored stores survive to another test.
        val storeDao = Room.inMemoryDatabaseBuilder(context, StoreDatabase::class.java).build().storeDao()
        return AuthRepositoryImpl(
            authSource, internetSource,
            NotificationRepositoryImpl(context, notificationSource, authSource, apiService),
            CacheRepositoryImpl(cacheSource, storeDao),
            SessionRepositoryImpl(sessionSource, authSource, apiService),
            OrderApiImpl(authSource, apiService, notificationSource, context, sessionSource),
            HelpApiImpl(authSource, apiService, notificationSource),
            navicx
        )
    }

    @Test
    fun offlineSignInFailsWithN002AndSendsNothing() = runBlocking {
        DataTestGraph().use { graph ->
            val connectivity = graph.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, the repository's connectivity check sees the device as
            // offline.
            shadowOf(connectivity).setActiveNetworkInfo(null)

            val result = graph.repository(StoppedNavicx()).doSignIn(DataTestGraph.USER, DataTestGraph.PASSWORD)

            // N002 is the offline failure. An empty tokenRequests list shows no sign-in request
            // reached the server.
            assertEquals("N002", (result as AppResult.Failure).error.code)
            assertTrue(graph.server.tokenRequests.isEmpty())
        }
    }

    @Test
    fun logoutEndsTheServerSessionAndClearsTheAppsData() = runBlocking {
        DataTestGraph().use { graph ->
            val navicx = StoppedNavicx()
            val repository = graph.repository(navicx)
            assertTrue(repository.doSignIn(DataTestGraph.USER, DataTestGraph.PASSWORD) is AppResult.Success)
            // The token is kept so that, after logout, the server can be asked whether it still
            // maps to a user.
            val token = (repository.fetchAccessToken() as AppResult.Success).data
            // A separate notification repository over the same auth source registers the device,
            // so the server holds one device for logout to remove.
            val notifications = NotificationRepositoryImpl(graph.context, NotificationSource(graph.context), graph.authSource, graph.apiService)
            assertTrue(notifications.registerDevice() is AppResult.Success)
            assertEquals(1, graph.server.devices.size)

            assertTrue(repository.doLogout() is AppResult.Success)

            // Logout invalidated the token on the server and removed the registered device.
            assertNull(graph.server.userOf(token))
            assertTrue(graph.server.devices.isEmpty())
            // Locally the auth entity is gone and the session id is reset to empty. The cached
            // user name still reads USER, and the positioning repository was stopped.
            assertNull(graph.sessionSource.getAuthEntity())
            assertEquals("", graph.sessionSource.getSessionId())
            assertEquals(DataTestGraph.USER, graph.cacheSource.getUserName())
            assertTrue(navicx.stopped)
        }
    }
}
