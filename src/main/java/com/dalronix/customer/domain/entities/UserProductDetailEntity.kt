/*
 * Pairs a product category with its list of product form entries; it is not Parcelable.
 */
package com.dalronix.customer.domain.entities

data class UserProductDetailEntity(
    val categoryEntity: ProductCategoryEntity, val userProductEntityList: List<UserProductFormEntity>
)
