package com.dalronix.customer.data.sources.auth

import com.dalronix.customer.domain.AppResult

/**
 * Sign-in server access: tokens for the app server's calls, sign-in and logout.
 */
interface AuthSource {
    suspend fun signIn(username: String, password: String): AppResult<Unit>
    suspend fun logout(): AppResult<Unit>
    suspend fun getAccessToken(): AppResult<String>

    /**
     * The access token and the session id, as every app server call sends them.
     */
    suspend fun getTokens(): AppResult<Pair<String, String>>
    suspend fun getAppLogsTokens(): Pair<String?, String?>
}
