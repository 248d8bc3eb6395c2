package com.dalronix.customer.domain.entities

/**
 * One floor of a store with its map; mapResolutionX/Y are the map image's size in pixels.
 */
data class FloorEntity(
    val floorCode: Int,
    val floorName: String,
    val mapUrl: String,
    val mapId: String,
    val mapResolutionX: Int,
    val mapResolutionY: Int,
    val repairMapUrl: String,
    val hasCashier: Boolean
)
