/*
 * Declares a start and stop lifecycle plus streams of position, direction, log text and beacon
 * floor; the streams are plain functions returning Flow, while start and stop suspend.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.entities.NavicxDirectionData
import com.dalronix.customer.domain.entities.NavicxPositionData

import kotlinx.coroutines.flow.Flow

interface NavicxUseCase {
    suspend fun start()
    suspend fun stop()
    fun receivePositionData(): Flow<NavicxPositionData>
    fun receiveDirectionData(): Flow<NavicxDirectionData>
    fun receiveLogs(): Flow<String>
    fun receiveBeaconFloor(): Flow<Int>
}
