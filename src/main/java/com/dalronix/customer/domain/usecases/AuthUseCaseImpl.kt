/*
 * Implements AuthUseCase by passing each call and its arguments straight to AuthRepository; return
 * types are inferred from those repository calls.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.AuthRepository

class AuthUseCaseImpl(
    private val authRepository: AuthRepository
): AuthUseCase {
    override suspend fun doSignIn(username: String, password: String) = authRepository.doSignIn(username, password)

    override suspend fun doLogout() = authRepository.doLogout()

    override suspend fun fetchAccessToken() = authRepository.fetchAccessToken()
}
