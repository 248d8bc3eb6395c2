/*
 * Implements UserProductSubCategoryUseCase by forwarding the category id to
 * UserProductSubCategoryRepository and returning its AppResult unchanged. The result is one entity
 * that holds the sub-categories, not a list.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.UserProductSubCategoryRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductSubCategoryEntity

class UserProductSubCategoryUseCaseImpl(
    private val userProductSubCategoryRepository: UserProductSubCategoryRepository
) : UserProductSubCategoryUseCase {
    override suspend fun getUserProductSubCategories(categoryId: String): AppResult<UserProductSubCategoryEntity> =
        userProductSubCategoryRepository.getUserProductSubCategories(categoryId)
}
