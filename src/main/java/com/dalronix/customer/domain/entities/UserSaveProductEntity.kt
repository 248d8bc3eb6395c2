package com.dalronix.customer.domain.entities

/**
 * One edited form field as the save sends it.
 */
data class UserSaveProductEntity(
    val fieldId: String,
    val fieldValue: String?
)
