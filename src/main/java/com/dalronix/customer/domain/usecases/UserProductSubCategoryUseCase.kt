/*
 * Use case contract that fetches the sub-categories of one user product category by its id.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductSubCategoryEntity

interface UserProductSubCategoryUseCase {
    suspend fun getUserProductSubCategories(categoryId: String): AppResult<UserProductSubCategoryEntity>
}
