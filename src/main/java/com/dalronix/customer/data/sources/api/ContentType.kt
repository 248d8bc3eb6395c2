package com.dalronix.customer.data.sources.api

/**
 * Content-Type header values sent to the app server and the sign-in server.
 */
enum class ContentType(val value: String) {
    JSON("application/json"),
    URL_ENCODED("application/x-www-form-urlencoded")
}
