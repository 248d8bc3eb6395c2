package com.dalronix.customer.domain.entities

/**
 * The measurements saved for one image section of the form.
 */
data class UserProductImageDetails(
    val sectionId: Int,
    val imageMeasurements: ImageMeasurements
)
