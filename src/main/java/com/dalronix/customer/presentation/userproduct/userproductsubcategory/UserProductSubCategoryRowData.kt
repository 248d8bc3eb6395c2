/*
 * Holds one subcategory row, plus its parent category's name and id.
 */
package com.dalronix.customer.presentation.userproduct.userproductsubcategory

data class UserProductSubCategoryRowData(
    val iconUrl: String,
    val subCategoryName: String,
    val subCategoryId: String,
    val categoryName: String,
    val categoryId: String,
)
