/*
 * Use case contract that fetches the user's details wrapped in AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserEntity

interface UserUseCase {
    suspend fun getUserDetail(): AppResult<UserEntity>
}
