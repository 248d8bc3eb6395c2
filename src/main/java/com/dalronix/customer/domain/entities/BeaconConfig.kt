package com.dalronix.customer.domain.entities

/**
 * Beacon settings inside AppConfiguration; nothing reads a field of it yet.
 */
class BeaconConfig
