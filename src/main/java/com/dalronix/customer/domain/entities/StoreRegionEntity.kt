/*
 * A store code paired with the store's name.
 */
package com.dalronix.customer.domain.entities

data class StoreRegionEntity(
    val storeCode: String,
    val storeName: String
)
