package com.dalronix.customer.domain.entities

/**
 * A category found by keyword search; subCategory is empty for a top-level category.
 */
data class FilterCategoryEntity(
    val categoryId: String,
    val categoryName: String,
    val subCategory: String
)
