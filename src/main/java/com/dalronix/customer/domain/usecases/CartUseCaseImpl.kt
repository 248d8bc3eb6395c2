/*
 * Implements CartUseCase as a pass-through to CartRepository. Both suspend calls forward their
 * arguments unchanged and return the repository's AppResult as is, so success and failure handling
 * live in the repository.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.CartRepository
import com.dalronix.customer.data.sources.api.CartProductEntity
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.AddCartSource

class CartUseCaseImpl(
    private val cartRepository: CartRepository
) : CartUseCase {
    override suspend fun addCartItem(
        productId: String,
        storeCode: String,
        quantity: Int,
        source: AddCartSource
    ): AppResult<Unit> = cartRepository.addCartItem(productId, storeCode, quantity, source)

    override suspend fun getCartProducts(): AppResult<List<CartProductEntity>> = cartRepository.getCartProducts()
}
