package com.dalronix.customer.common.di.providers

import com.dalronix.customer.domain.AppResult
import jp.beltenor.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.app.AppServer

@RunWith(RobolectricTestRunner::class)
class RepositoryProviderTest {
    @Test
    fun theGraphSignsInOnceAndReachesTheStoresWithThatSession() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        AppServer.startFor(context.getString(R.string.app_server_base_url)).use { server ->
            val repositories = RepositoryProvider(context)
            val useCases = UseCaseProvider(repositories)
            useCases.provideSessionUseCase().saveSessionId("session-1")
            assertTrue(useCases.provideAuthUseCase().doSignIn("customer01", "password01") is AppResult.Success)

            val regions = useCases.provideStoreUseCase().getRegions()
            assertEquals(listOf("Tokyo", "Osaka"), (regions as AppResult.Success).data)
            val stores = repositories.provideStoreRepository().getAllStores(false)
            assertEquals(3, (stores as AppResult.Success).data.size)
            assertEquals(1, server.tokenRequests.size)
        }
    }
}
