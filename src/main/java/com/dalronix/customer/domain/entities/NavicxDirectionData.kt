package com.dalronix.customer.domain.entities

/**
 * Heading in degrees clockwise from the map's up direction.
 */
data class NavicxDirectionData(
    val direction: Float
)
