/*
 * Implements sign-in, logout and token lookup by delegating to an auth source on a dispatcher that
 * defaults to IO. Sign-in and logout first check connectivity and, when offline, return a failure
 * with error code "N002" without calling the auth source. Logout also coordinates several
 * repositories and APIs: it deregisters the device, signs out, and only after a successful
 * sign-out clears notifications and runs the remaining teardown concurrently.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.HelpApi
import com.dalronix.customer.data.sources.api.OrderApi
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(
    private val authSource: AuthSource,
    private val internetSource: InternetSource,
    private val notificationRepository: NotificationRepository,
    private val cacheRepository: CacheRepository,
    private val sessionRepository: SessionRepository,
    private val orderApi: OrderApi,
    private val helpApi: HelpApi,
    private val navicxRepository: NavicxRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthRepository {


    override suspend fun doSignIn(username: String, password: String): AppResult<Unit> {
        // Connectivity is checked on the caller's context; only the sign-in call itself moves to
        // the dispatcher.
        return if (internetSource.getInternetStatus())
            withContext(dispatcher) {
                authSource.signIn(username, password)
            }
        else AppResult.Failure(
            AppError("N002")
        )
    }

    override suspend fun doLogout(): AppResult<Unit> {


        return if (internetSource.getInternetStatus())
            withContext(dispatcher) {
                // Runs before the sign-out call and its result is not inspected, so logout
                // proceeds whatever it returns.
                notificationRepository.deRegisterDevice()
                authSource.logout().also { result ->
                    if (result is AppResult.Success) {
                        notificationRepository.clearNotifications()
                        // The five cleanup tasks start together in the withContext scope, and
                        // awaitAll suspends until every one finishes; the logout result is then
                        // returned unchanged through also.
                        listOf(
                            async { navicxRepository.stop() },

                            async { cacheRepository.clearAppDataOnLogout() },
                            async { orderApi.checkAndStop() },
                            async { helpApi.checkAndStop() },
                            async { sessionRepository.clearUserSession() },

                        ).awaitAll()
                    }
                }
            }
        else AppResult.Failure(
            AppError("N002")
        )
    }

    override suspend fun fetchAccessToken(): AppResult<String> {
        // Unlike sign-in and logout, no connectivity check is made before asking for the token.
        return withContext(dispatcher) {
            authSource.getAccessToken()
        }
    }
}
