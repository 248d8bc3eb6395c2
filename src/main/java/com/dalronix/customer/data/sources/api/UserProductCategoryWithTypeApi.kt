/*
 * Declares reads of user-product categories by tag and of a category's products, and reads or
 * updates of two status flags.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductCategoryDetailEntity
import com.dalronix.customer.domain.entities.UserProductEntityDetailEntity

interface UserProductCategoryWithTypeApi {
    suspend fun getUserProductCategoriesWithType(categoryTag: String): AppResult<UserProductCategoryDetailEntity>
    suspend fun getUserProducts(categoryId: String): AppResult<UserProductEntityDetailEntity>
    suspend fun getPurchasedHistoryStatus(): AppResult<Boolean>
    /**
     * Takes no argument, so it sends no new value; the status read back is a Boolean.
     */
    suspend fun updatePurchasedHistoryStatus(): AppResult<Unit>
    suspend fun updateVirtualHomeStatus(): AppResult<Unit>
}
