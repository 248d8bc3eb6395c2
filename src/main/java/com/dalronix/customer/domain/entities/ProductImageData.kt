/*
 * One product image; the serial number and name are fixed, while the URL, id, source, AR flag and
 * load-failure state can change.
 */
package com.dalronix.customer.domain.entities

import com.dalronix.customer.domain.enums.ProductImageSource

data class ProductImageData(
    val serialNo: Int,
    val imageName: String,
    var imageUrl: String,
    var imageId: String,
    var imageTag: ProductImageSource,
    var arEnabled: Boolean,
    var isFailedToLoad :Boolean = false
)
