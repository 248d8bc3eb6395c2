/*
 * Defines the cart product entity, the mapping from a cart response item to that entity, and a
 * CartApi implemented with callApi. Reading the cart turns a missing items list into an empty list
 * and defaults each item's missing fields. Adding an item sends the product, store, quantity and
 * source name in one request, and success carries no data.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.model.request.AddCartRequest
import com.dalronix.customer.data.sources.api.model.response.CartResponse
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.enums.AddCartSource

/**
 * A product in the user's cart (or in an order) and the store it is to be bought in, with its name,
 * unit price and image.
 */
data class CartProductEntity(
    val productId: String,
    val storeCode: String,
    val quantity: Int,
    val productName: String = "",
    val price: Int = 0,
    val imageUrl: String = ""
)

/**
 * Missing text fields become empty strings and missing numbers become 0. For example, an item with
 * quantity 2 and no price maps to quantity 2 and price 0.
 */
internal fun CartResponse.CartItem.toEntity() = CartProductEntity(
    productId.orEmpty(), storeCode.orEmpty(), quantity ?: 0, title.orEmpty(), price ?: 0, imageUrl.orEmpty()
)

interface CartApi {
    suspend fun getCartProducts(): AppResult<List<CartProductEntity>>
    suspend fun addCartItem(productId: String, storeCode: String, quantity: Int, source: AddCartSource): AppResult<Unit>
}

class CartApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : CartApi {
    /**
     * A response body without items gives Success with an empty list, while no body at all gives
     * N001 from callApi.
     */
    override suspend fun getCartProducts(): AppResult<List<CartProductEntity>> =
        callApi(authSource, { apiService.getCartProducts(ApiUrlBuilder.getCartUrl(), it) }) { response ->
            response.items.orEmpty().map { it.toEntity() }
        }

    override suspend fun addCartItem(
        productId: String,
        storeCode: String,
        quantity: Int,
        source: AddCartSource
    ): AppResult<Unit> = callApi(authSource, {
        // The source is sent as the enum constant's name, so renaming a constant changes the value
        // the server receives.
        apiService.addCartItem(ApiUrlBuilder.getCartUrl(), it, AddCartRequest(productId, storeCode, quantity, source.name))
    }) { }
}
