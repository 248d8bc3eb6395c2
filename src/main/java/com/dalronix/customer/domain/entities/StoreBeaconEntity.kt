/*
 * A beacon identified by its UUID together with its major and minor numbers.
 */
package com.dalronix.customer.domain.entities

data class StoreBeaconEntity(
    val uuid: String,
    val major: Int,
    val minor: Int
)
