/*
 * Implements the category-with-type operations by handing each call and its argument straight to
 * the injected repository and returning its AppResult unchanged, with no mapping or error
 * handling. The class holds no state of its own, so any ordering between reading and updating the
 * flags is left to the repository.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.UserProductCategoryWithTypeRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntityDetailEntity

class UserProductCategoryWithTypeUseCaseImpl(private val userProductCategoryWithTypeRepository: UserProductCategoryWithTypeRepository) :
    UserProductCategoryWithTypeUseCase {
    override suspend fun getUserProductCategoriesWithType(categoryTag: String): AppResult<UserProductCategoryDetailEntity> {
        return userProductCategoryWithTypeRepository.getUserProductCategoriesWithType(categoryTag)
    }

    override suspend fun getUserProducts(categoryId: String): AppResult<UserProductEntityDetailEntity> {
        return userProductCategoryWithTypeRepository.getUserProducts(categoryId)
    }

    override suspend fun getPurchasedHistoryStatus(): AppResult<Boolean> {
        return userProductCategoryWithTypeRepository.getPurchasedHistoryStatus()
    }

    /**
     * Takes no argument, so which record's purchase-history status changes, and to what value, is
     * decided entirely by the repository; the same holds for updateVirtualHomeStatus.
     */
    override suspend fun updatePurchasedHistoryStatus(): AppResult<Unit> {

        return userProductCategoryWithTypeRepository.updatePurchasedHistoryStatus()
    }

    override suspend fun updateVirtualHomeStatus(): AppResult<Unit> {
        return userProductCategoryWithTypeRepository.updateVirtualHomeStatus()
    }

}
