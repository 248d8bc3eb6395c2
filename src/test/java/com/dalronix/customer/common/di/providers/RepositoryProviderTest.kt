package com.dalronix.customer.common.di.providers

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.loyalty.MEMBER_ID
import com.dalronix.customer.loyalty.MEMBER_PASSWORD
import com.dalronix.customer.loyalty.keepLogin
import jp.beltenor.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.app.AppServer

@RunWith(RobolectricTestRunner::class)
class RepositoryProviderTest {
    @Test
    fun theGraphSignsInOnceWithTheKeptLoyaltyLoginAndReachesTheStoresWithThatSession() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        AppServer.startFor(context.getString(R.string.app_server_base_url)).use { server ->
            val repositories = RepositoryProvider(context)
            val useCases = UseCaseProvider(repositories)
            // Dropping any token left over from an earlier test forces a sign-in here, and the
            // final token count relies on that.
            repositories.provideSessionRepository().clearUserSession() // a fresh start: no token from another test
            useCases.provideSessionUseCase().saveSessionId("session-1")
            keepLogin(context, MEMBER_ID, MEMBER_PASSWORD)

            val regions = useCases.provideStoreUseCase().getRegions()
            assertEquals(listOf("Tokyo", "Osaka"), (regions as AppResult.Success).data)
            // This is a second call on the same session. tokenRequests staying at 1 afterwards
            // shows that this call reused the token from getRegions.
            val stores = repositories.provideStoreRepository().getAllStores(false)
            assertEquals(3, (stores as AppResult.Success).data.size)
            assertEquals(1, server.tokenRequests.size)
        }
    }
}
