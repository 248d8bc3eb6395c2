package com.dalronix.customer.domain.entities

/**
 * An uploaded image; imageSignedUrl is the URL it can be loaded from.
 */
data class UserProductImageEntity(
    val imageId: String,
    val imageSignedUrl: String
)
