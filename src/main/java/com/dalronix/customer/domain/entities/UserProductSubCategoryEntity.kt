/*
 * Groups a category's sub-categories under the category's id and name.
 */
package com.dalronix.customer.domain.entities

/**
 * The sub-categories of one category.
 */
data class UserProductSubCategoryEntity(
    val categoryId: String,
    val categoryName: String,
    val subCategoryList: List<SubCategory>
) {
    /**
     * One sub-category, with the icon in the size the lists show.
     */
    data class SubCategory(
        val subCategoryId: String,
        val subCategoryName: String,
        val mdIconUrl: String
    )
}
