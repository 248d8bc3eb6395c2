/*
 * Gson body of one category-search audit entry.
 */
package com.dalronix.customer.data.sources.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * All five fields are non-null Strings, so Gson writes every key, even when a value is an empty
 * string.
 */
data class CategorySearchAuditLogRequest(
    @field:SerializedName("storeCode") val storeCode: String,
    @field:SerializedName("enteredCategory") val enteredCategory: String,
    @field:SerializedName("selectedCategory") val selectedCategory: String,
    @field:SerializedName("subCategory") val subCategory: String,
    @field:SerializedName("source") val source: String
)
