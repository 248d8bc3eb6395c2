/*
 * Implements DirectionUseCase around a DirectionRepository and adds no operations of its own.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.DirectionRepository

class DirectionUseCaseImpl(
    private val directionRepository: DirectionRepository
) : DirectionUseCase
