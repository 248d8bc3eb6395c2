/*
 * Tests KeyCloakSource through the graph's auth source and session source against its token
 * server. A wrong password fails without saving anything, and a right one saves a token the server
 * maps back to the user. getAccessToken reuses a valid token, refreshes one that is expiring, and
 * falls back to a fresh password sign-in when the refresh token has expired too. A system property
 * selects version V2, which signs in and logs out through its own endpoints.
 */
package com.dalronix.customer.data.sources.auth

import com.dalronix.customer.data.DataTestGraph
import com.dalronix.customer.domain.AppResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyCloakSourceTest {

    /**
     * Casts to Success, so a failure ends the test with a ClassCastException.
     */
    private fun AppResult<String>.token() = (this as AppResult.Success).data

    @Test
    fun signInGivesATokenTheServerAcceptsAndAWrongPasswordFails() = runBlocking {
        DataTestGraph().use { graph ->
            val wrong = graph.authSource.signIn(DataTestGraph.USER, "wrong")
            // The server's HTTP status is used as the error code, and nothing is saved to the
            // session.
            assertEquals("401", (wrong as AppResult.Failure).error.code)
            assertNull(graph.sessionSource.getAuthEntity())

            assertTrue(graph.authSource.signIn(DataTestGraph.USER, DataTestGraph.PASSWORD) is AppResult.Success)
            val token = graph.sessionSource.getAuthEntity()!!.accessToken
            assertEquals(DataTestGraph.USER, graph.server.userOf(token))
            // A token that is still valid is reused without asking the server again.
            assertEquals(token, graph.authSource.getAccessToken().token())
            // The two password requests are the wrong sign-in and the right one. getAccessToken
            // added no request, so it reused the saved token.
            assertEquals(listOf("password", "password"), graph.server.tokenRequests)
        }
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedSilentlyAndAnExpiredSessionSignsInAgain() = runBlocking {
        DataTestGraph().use { graph ->
            // One minute is inside the two-minute margin, so the token counts as expired at once.
            graph.server.accessTokenMinutes = 1
            graph.authSource.signIn(DataTestGraph.USER, DataTestGraph.PASSWORD)
            val old = graph.sessionSource.getAuthEntity()!!.accessToken

            val refreshed = graph.authSource.getAccessToken().token()
            assertNotEquals(old, refreshed)
            // The refresh sent one refresh-grant request after the sign-in's password request.
            assertEquals(listOf("password", "refresh"), graph.server.tokenRequests)
            assertEquals(DataTestGraph.USER, graph.server.userOf(refreshed))
            // Once refreshed, the old access token is no longer known to the server.
            assertNull(graph.server.userOf(old))

            // With the refresh token expired too, the saved name and password sign in again.
            graph.server.refreshTokenMinutes = 1
            graph.authSource.signIn(DataTestGraph.USER, DataTestGraph.PASSWORD)
            // Clears the sign-in's request so that only getAccessToken's requests are counted
            // below.
            graph.server.tokenRequests.clear()
            val again = graph.authSource.getAccessToken().token()
            // A single password request and no refresh request: with the refresh token expired,
            // the saved name and password are used instead.
            assertEquals(listOf("password"), graph.server.tokenRequests)
            assertEquals(DataTestGraph.USER, graph.server.userOf(again))
        }
    }

    @Test
    fun secondVersionChosenByTheSettingSignsInAndLogsOutThroughItsOwnEndpoints() = runBlocking {
        // The version is read from this property. It is cleared in finally so later tests in the
        // same JVM get the default version.
        System.setProperty("remote_config.keycloak_version", "V2")
        try {
            DataTestGraph().use { graph ->
                assertTrue(graph.authSource.signIn(DataTestGraph.USER, DataTestGraph.PASSWORD) is AppResult.Success)
                // The chosen version is kept in the session along with the token.
                assertEquals(KeyCloakSource.KeyCloakVersion.V2.type, graph.sessionSource.getKeyCloakVersion())
                val token = graph.sessionSource.getAuthEntity()!!.accessToken
                assertEquals(DataTestGraph.USER, graph.server.userOf(token))

                assertTrue(graph.authSource.logout() is AppResult.Success)
                // After logout the server no longer knows the token.
                assertNull(graph.server.userOf(token))
            }
        } finally {
            System.clearProperty("remote_config.keycloak_version")
        }
    }
}
