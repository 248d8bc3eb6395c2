/*
 * Declares suspending sign-in, logout and access-token fetching, each reporting its outcome
 * through AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult

interface AuthUseCase {
    suspend fun doSignIn(username: String, password: String): AppResult<Unit>
    suspend fun doLogout(): AppResult<Unit>
    suspend fun fetchAccessToken(): AppResult<String>
}
