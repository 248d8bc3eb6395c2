/*
 * Loads one user-product category with its sub-categories from the app server.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductSubCategoryEntity

interface UserProductSubCategoryRepository {
    suspend fun getUserProductSubCategories(categoryId: String): AppResult<UserProductSubCategoryEntity>
}
