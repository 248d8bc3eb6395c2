/*
 * Builds the sign-in form bodies as String maps. Each map getter builds a fresh map on every read,
 * so the values always follow the constructor's fields.
 */
package com.dalronix.customer.data.sources.api.model.request

/**
 * Form bodies of the sign-in server. Each gives its fields as [map], sent URL-encoded.
 */
data class KeyCloakRequest(val username: String, val passwordHash: String) {
    val map: Map<String, String>
        get() = mapOf(
            "grant_type" to "password",
            "client_id" to CLIENT_ID,
            "username" to username,
            "password" to passwordHash
        )

    companion object {
        // RefreshTokenRequest reuses this, so both grants present the same client id.
        const val CLIENT_ID = "customer-app"
    }
}

data class RefreshTokenRequest(val refreshToken: String) {
    val map: Map<String, String>
        get() = mapOf(
            "grant_type" to "refresh_token",
            "client_id" to KeyCloakRequest.CLIENT_ID,
            "refresh_token" to refreshToken
        )
}

/**
 * Carries the same two values as KeyCloakRequest but under other keys, loginId and passwordHash,
 * with no grant type or client id.
 */
data class AuthRequest(val username: String, val passwordHash: String) {
    val map: Map<String, String>
        get() = mapOf("loginId" to username, "passwordHash" to passwordHash)
}

data class AuthRefreshTokenRequest(val refreshToken: String) {
    val map: Map<String, String>
        get() = mapOf("refreshToken" to refreshToken)
}
