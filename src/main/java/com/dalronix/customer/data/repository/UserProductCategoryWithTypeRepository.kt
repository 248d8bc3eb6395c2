package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntityDetailEntity

/**
 * Product categories with the virtual-home picture, the user's products per category, and the
 * purchased-history and virtual-home status flags.
 */
interface UserProductCategoryWithTypeRepository {
    suspend fun getUserProductCategoriesWithType(categoryTag: String): AppResult<UserProductCategoryDetailEntity>
    suspend fun getUserProducts(categoryId: String): AppResult<UserProductEntityDetailEntity>

    /**
     * true when there are new purchases to register.
     */
    suspend fun getPurchasedHistoryStatus(): AppResult<Boolean>
    suspend fun updatePurchasedHistoryStatus(): AppResult<Unit>
    suspend fun updateVirtualHomeStatus(): AppResult<Unit>
}
