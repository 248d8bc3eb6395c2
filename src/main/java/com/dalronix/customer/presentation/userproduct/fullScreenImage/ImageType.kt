/*
 * Two image states; the entity defaults to NEW and is parceled by constant name.
 */
package com.dalronix.customer.presentation.userproduct.fullScreenImage

enum class ImageType {
    NEW,
    SAVED
}
