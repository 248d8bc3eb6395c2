/*
 * Passes each cart call straight to CartApi with its arguments unchanged and returns the API's
 * AppResult as it is, with no checks, caching or mapping.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.CartApi
import com.dalronix.customer.data.sources.api.CartProductEntity
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.AddCartSource

class CartRepositoryImpl(private val cartApi: CartApi) : CartRepository {
    override suspend fun addCartItem(productId: String, storeCode: String, quantity: Int, source: AddCartSource): AppResult<Unit> =
        cartApi.addCartItem(productId, storeCode, quantity, source)

    override suspend fun getCartProducts(): AppResult<List<CartProductEntity>> = cartApi.getCartProducts()
}
