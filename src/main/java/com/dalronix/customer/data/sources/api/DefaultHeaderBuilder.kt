package com.dalronix.customer.data.sources.api

/**
 * Request headers for the app server. token is the access token from sign-in and headerToken the
 * session id of the loyalty site; the store code names the store a request is about.
 */
object DefaultHeaderBuilder {
    const val HEADER_CONTENT_TYPE = "Content-Type"
    const val HEADER_AUTHORIZATION = "Authorization"
    const val HEADER_SESSION = "X-Session-Id"
    const val HEADER_STORE_CODE = "X-Store-Code"

    fun getContentHeader(contentType: ContentType): Map<String, String> =
        mapOf(HEADER_CONTENT_TYPE to contentType.value)

    fun getDefaultHeaders(token: String, headerToken: String): Map<String, String> =
        mapOf(
            HEADER_AUTHORIZATION to "Bearer $token",
            HEADER_SESSION to headerToken
        )

    fun getDefaultHeadersWithContentType(
        contentType: ContentType,
        token: String,
        headerToken: String
    ): Map<String, String> = getContentHeader(contentType) + getDefaultHeaders(token, headerToken)

    fun getHeadersWithStore(
        contentType: ContentType,
        storeCode: String,
        token: String,
        headerToken: String
    ): Map<String, String> =
        getDefaultHeadersWithContentType(contentType, token, headerToken) + (HEADER_STORE_CODE to storeCode)
}
