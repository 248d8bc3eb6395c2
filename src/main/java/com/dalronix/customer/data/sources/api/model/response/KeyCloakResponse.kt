package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Token answer of the sign-in server; the expiries are lifetimes in minutes.
 */
data class KeyCloakResponse(
    @field:SerializedName("access_token") val accessToken: String?,
    @field:SerializedName("expires_in") val accessTokenExpiry: Int?,
    @field:SerializedName("refresh_token") val refreshToken: String?,
    @field:SerializedName("refresh_expires_in") val refreshTokenExpiry: Int?
)
