package com.dalronix.customer.domain.enums

/**
 * source is the tag the server stores with an image and the option the image chooser reports.
 */
enum class ProductImageSource(val source: String) {
    AR("AR"),
    Camera("CAMERA"),
    Gallery("GALLERY");

    companion object {
        /**
         * Unknown or empty tags fall back to Gallery.
         */
        fun getProductImageType(type: String): ProductImageSource =
            entries.firstOrNull { it.source == type } ?: Gallery
    }
}
