package com.dalronix.customer.domain.entities

/**
 * Empty values mean no store is active.
 */
data class ActiveStoreEntity(
    val storeCode: String = "",
    val storeName: String = ""
)
