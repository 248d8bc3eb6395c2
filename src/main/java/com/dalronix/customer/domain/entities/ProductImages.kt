/*
 * Pairs one image URL with an editable list of product images.
 */
package com.dalronix.customer.domain.entities

data class ProductImages(
    val imageUrl: String,
    val productImageList: MutableList<ProductImageData>
)
