/*
 * Cart use case contract: add a product by id, store code, quantity and AddCartSource, and list
 * the cart's products, each result wrapped in AppResult.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.sources.api.CartProductEntity
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.AddCartSource

interface CartUseCase {
    suspend fun addCartItem(
        productId: String,
        storeCode: String,
        quantity: Int,
        source: AddCartSource
    ): AppResult<Unit>

    suspend fun getCartProducts(): AppResult<List<CartProductEntity>>
}
