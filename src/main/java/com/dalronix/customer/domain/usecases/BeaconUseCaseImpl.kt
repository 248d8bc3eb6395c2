/*
 * Implements BeaconUseCase around a BeaconRepository and adds no operations of its own.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.BeaconRepository

class BeaconUseCaseImpl(
    private val beaconRepository: BeaconRepository
) : BeaconUseCase
