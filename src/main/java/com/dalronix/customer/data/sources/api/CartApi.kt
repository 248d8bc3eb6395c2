package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.model.request.AddCartRequest
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.AddCartSource

/**
 * A product in the user's cart and the store it is to be bought in.
 */
data class CartProductEntity(
    val productId: String,
    val storeCode: String,
    val quantity: Int
)

interface CartApi {
    suspend fun getCartProducts(): AppResult<List<CartProductEntity>>
    suspend fun addCartItem(productId: String, storeCode: String, quantity: Int, source: AddCartSource): AppResult<Unit>
}

class CartApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : CartApi {
    override suspend fun getCartProducts(): AppResult<List<CartProductEntity>> =
        callApi(authSource, { apiService.getCartProducts(ApiUrlBuilder.getCartUrl(), it) }) { response ->
            response.items.orEmpty().map {
                CartProductEntity(it.productId.orEmpty(), it.storeCode.orEmpty(), it.quantity ?: 0)
            }
        }

    override suspend fun addCartItem(
        productId: String,
        storeCode: String,
        quantity: Int,
        source: AddCartSource
    ): AppResult<Unit> = callApi(authSource, {
        apiService.addCartItem(ApiUrlBuilder.getCartUrl(), it, AddCartRequest(productId, storeCode, quantity, source.name))
    }) { }
}
