/*
 * Declares operations to load a user's product categories by tag and products by category id, and
 * to read or set a purchase-history flag and a virtual-home flag, each wrapped in AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntityDetailEntity

interface UserProductCategoryWithTypeUseCase {
    suspend fun getUserProductCategoriesWithType(categoryTag: String):
            AppResult<UserProductCategoryDetailEntity>

    suspend fun getUserProducts(categoryId: String): AppResult<UserProductEntityDetailEntity>
    suspend fun getPurchasedHistoryStatus():
            AppResult<Boolean>
    suspend fun updatePurchasedHistoryStatus():
            AppResult<Unit>

    suspend fun updateVirtualHomeStatus():
            AppResult<Unit>
}
