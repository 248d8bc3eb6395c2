package com.dalronix.customer.data.repository

/*
 * Repositories whose interfaces declare no members yet: the providers hand them out as they are.
 */
class BeaconRepositoryImpl : BeaconRepository
class DirectionRepositoryImpl : DirectionRepository
class LoggingRepositoryImpl : LoggingRepository
