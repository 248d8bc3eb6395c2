/*
 * The user's id, name, email and contact number are fetched through callApi, combined with the
 * role already held by SessionSource, and saved back to the session before being returned.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.callApi
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserEntity

/**
 * The signed-in user's details from the server, kept in the session.
 */
class UserRepositoryImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService,
    private val sessionSource: SessionSource
) : UserRepository {
    override suspend fun getUserDetail(): AppResult<UserEntity> {
        val result = callApi(authSource, { apiService.getUserDetail(ApiUrlBuilder.getUserDetailUrl(), it) }) { it.user }
        // A Failure is returned without touching the session. A Success with no user falls back to
        // the session's stored user.
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> result.data?.let {
                // The role always comes from the session, not from the server response, and
                // missing text fields become empty strings.
                val user = UserEntity(
                    it.userId.orEmpty(), it.name.orEmpty(), it.email.orEmpty(), it.contactNumber.orEmpty(),
                    sessionSource.getUserRole()
                )
                // The session is updated before the result is returned, so later session reads see
                // the new details.
                sessionSource.updateUser(user)
                AppResult.Success(user)
            } ?: sessionSource.getUser()
        }
    }
}
