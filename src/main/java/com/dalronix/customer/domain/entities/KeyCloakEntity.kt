package com.dalronix.customer.domain.entities

/**
 * Expiry times are UTC timestamps as DateUtils writes them.
 */
data class KeyCloakEntity(
    val accessToken: String,
    val accessTokenExpiry: String,
    val refreshToken: String,
    val refreshTokenExpiry: String
)
