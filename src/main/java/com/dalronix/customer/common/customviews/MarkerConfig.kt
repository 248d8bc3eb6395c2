package com.dalronix.customer.common.customviews

/**
 * Drawing settings of the position marker in MarkerView; radius is the dot's radius in pixels.
 */
data class MarkerConfig(var radius: Float)
