package com.dalronix.customer.presentation.entities

/**
 * Connectivity now ([current]) and at the previous report ([previous]), so observers can tell a
 * change from a repeat.
 */
data class InternetState(
    val current: Boolean,
    val previous: Boolean,
)
