/*
 * Beacon use case contract; it declares no members for callers to use.
 */
package com.dalronix.customer.domain.usecases

interface BeaconUseCase
