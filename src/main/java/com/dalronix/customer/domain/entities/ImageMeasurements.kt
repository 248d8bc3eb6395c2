/*
 * Height, width and length of one image section, held as doubles.
 */
package com.dalronix.customer.domain.entities

data class ImageMeasurements(
    val height: Double,
    val width: Double,
    val length: Double
)
