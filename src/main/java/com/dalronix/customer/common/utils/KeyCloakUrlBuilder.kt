package com.dalronix.customer.common.utils

/**
 * Sign-in URLs of the first (V1) sign-in version, on the same base URL as [ApiUrlBuilder].
 */
object KeyCloakUrlBuilder {
    fun getKeyCloakSignInUrl() = "${ApiUrlBuilder.baseUrl}auth/v1/token"
    fun getKeyCloakLogoutUrl() = "${ApiUrlBuilder.baseUrl}auth/v1/logout"
}
