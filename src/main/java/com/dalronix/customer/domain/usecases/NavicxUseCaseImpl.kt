/*
 * Implements NavicxUseCase by delegating every call to NavicxRepository without changing data;
 * start and stop suspend until the repository call returns, and each receive function returns the
 * repository's Flow directly.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.NavicxRepository
import com.dalronix.customer.domain.entities.NavicxDirectionData
import com.dalronix.customer.domain.entities.NavicxPositionData

import kotlinx.coroutines.flow.Flow

class NavicxUseCaseImpl(
    private val navicxRepository: NavicxRepository
) : NavicxUseCase {
    override suspend fun start() {
        navicxRepository.start()
    }

    override suspend fun stop() {
        navicxRepository.stop()
    }

    override fun receivePositionData(): Flow<NavicxPositionData> = navicxRepository.receivePositionData()

    override fun receiveDirectionData(): Flow<NavicxDirectionData> = navicxRepository.receiveDirectionData()

    /**
     * Forwards to the repository's singular receiveLog, the one name that differs from the
     * interface.
     */
    override fun receiveLogs(): Flow<String> = navicxRepository.receiveLog()

    override fun receiveBeaconFloor(): Flow<Int> = navicxRepository.receiveBeaconFloor()
}
