/*
 * A category offered in a store, given by id and display name.
 */
package com.dalronix.customer.domain.entities

data class StoreCategoryEntity(
    val categoryId: String,
    val categoryName: String
)
