/*
 * Loads the signed-in user's details.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserEntity

interface UserRepository {
    suspend fun getUserDetail(): AppResult<UserEntity>
}
