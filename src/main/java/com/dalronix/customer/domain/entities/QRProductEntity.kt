package com.dalronix.customer.domain.entities

/**
 * One variant of a scanned product; the three image lists hold its pictures in large, medium and
 * small size.
 */
data class QRProductEntity(
    val productId: String,
    val janCode: String,
    val title: String,
    val description: String,
    val model: String?,
    val colorCode: String?,
    val price: Int,
    val productImagesLg: List<String>,
    val productImagesMd: List<String>,
    val productImagesSm: List<String>
)
