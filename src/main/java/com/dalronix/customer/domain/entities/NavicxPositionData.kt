package com.dalronix.customer.domain.entities

/**
 * A position on the current store map in map pixels; accuracy is its radius of uncertainty.
 */
data class NavicxPositionData(
    val x: Float,
    val y: Float,
    val accuracy: Float
)
