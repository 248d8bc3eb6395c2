package com.dalronix.customer.domain.entities

/**
 * One option of a dropdown field; isValueSelected follows the user's pick.
 */
data class UserProductDropDownEntity(
    val itemName: String,
    var isValueSelected: Boolean
)
