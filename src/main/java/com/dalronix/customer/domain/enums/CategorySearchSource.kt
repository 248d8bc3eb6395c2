package com.dalronix.customer.domain.enums

/**
 * Where a category search was started; type is the value sent to the server.
 */
enum class CategorySearchSource(val type: String)
