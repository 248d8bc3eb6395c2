package com.dalronix.customer.common.extensions

/**
 * True for an http or https address, as opposed to a local file path or content URI.
 */
fun String.isServerUrl(): Boolean =
    startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true)

/**
 * The number the text holds, or 0.0 when it holds none (empty or not a number).
 */
fun String.convertToDouble(): Double = trim().toDoubleOrNull() ?: 0.0
