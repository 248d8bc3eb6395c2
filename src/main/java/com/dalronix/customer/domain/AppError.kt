package com.dalronix.customer.domain

/**
 * code is the app's own error code (such as "N002"); backendCode is the code the server sent, and
 * resID a string resource to show instead of message when set.
 */
data class AppError(
    val code: String,
    val message: String = "",
    val backendCode: String = "",
    val resID: Int? = null
)
