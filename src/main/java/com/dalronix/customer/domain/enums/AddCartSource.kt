package com.dalronix.customer.domain.enums

/**
 * Screen a product was added to the cart from.
 */
enum class AddCartSource {
    QR
}
