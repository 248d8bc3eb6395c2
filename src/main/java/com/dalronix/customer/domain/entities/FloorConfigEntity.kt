package com.dalronix.customer.domain.entities

/**
 * Links a floor to the positioning map detected on it.
 */
data class FloorConfigEntity(
    val floorCode: Int,
    val mapId: String
)
