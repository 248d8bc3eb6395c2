/*
 * Implements CacheUseCase by passing getUserName straight to CacheRepository, with no logic or
 * fallback.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.CacheRepository

class CacheUseCaseImpl(
    private val cacheRepository: CacheRepository
) : CacheUseCase {
    override fun getUserName(): String = cacheRepository.getUserName()
}
