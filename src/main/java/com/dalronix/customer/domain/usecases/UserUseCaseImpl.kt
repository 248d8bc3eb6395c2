/*
 * Implements UserUseCase by returning UserRepository's getUserDetail result unchanged, with no
 * caching at this layer.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.UserRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserEntity

class UserUseCaseImpl(
    private val userRepository: UserRepository
) : UserUseCase {
    override suspend fun getUserDetail(): AppResult<UserEntity> = userRepository.getUserDetail()
}
