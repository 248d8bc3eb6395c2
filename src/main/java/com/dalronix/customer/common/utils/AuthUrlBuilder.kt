package com.dalronix.customer.common.utils

/**
 * Sign-in URLs of the second (V2) sign-in version, on the same base URL as [ApiUrlBuilder].
 */
object AuthUrlBuilder {
    fun getAuthSignInUrl() = "${ApiUrlBuilder.baseUrl}auth/v2/token"
    fun getAuthLogoutUrl() = "${ApiUrlBuilder.baseUrl}auth/v2/logout"
}
