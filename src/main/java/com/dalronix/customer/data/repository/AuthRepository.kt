/*
 * Declares the suspending sign-in, logout and access-token operations, each reporting its outcome
 * as an AppResult.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult

interface AuthRepository {

    suspend fun doSignIn(username: String, password: String): AppResult<Unit>
    suspend fun doLogout(): AppResult<Unit>
    suspend fun fetchAccessToken(): AppResult<String>
}
