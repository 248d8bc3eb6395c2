package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.entities.NavicxDirectionData
import com.dalronix.customer.domain.entities.NavicxPositionData
import kotlinx.coroutines.flow.Flow

/**
 * Indoor positioning: start and stop the engine and receive what it reports.
 */
interface NavicxRepository {
    suspend fun start()
    suspend fun stop()
    fun receivePositionData(): Flow<NavicxPositionData>
    fun receiveDirectionData(): Flow<NavicxDirectionData>
    fun receiveLog(): Flow<String>

    /**
     * The floor code of the map the beacons place the user on.
     */
    fun receiveBeaconFloor(): Flow<Int>
}
