/*
 * Gson shapes for the app configuration, the user, a user-product subcategory tree, QR product
 * variants, the cart and the active order. Each wraps its payload under the JSON key data, and
 * every field is nullable, so readers must supply defaults, as OrderApiImpl.getActiveOrder does.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Responses of the configuration, user, product, cart and order endpoints. Gson leaves absent
 * keys null.
 */
data class AppConfigurationResponse(@field:SerializedName("data") val configuration: Configuration?) {
    /**
     * Store times are plain Strings; nothing here parses them or checks their format.
     */
    data class Configuration(
        @field:SerializedName("orderOffsetTime") val orderOffsetTime: Int?,
        @field:SerializedName("orderReadyNotificationTitle") val orderReadyNotificationTitle: String?,
        @field:SerializedName("orderReadyNotificationMessage") val orderReadyNotificationMessage: String?,
        @field:SerializedName("storeStartTimeUTC") val storeStartTimeUTC: String?,
        @field:SerializedName("storeEndTimeUTC") val storeEndTimeUTC: String?,
        @field:SerializedName("testStoreCode") val testStoreCode: String?
    )
}

data class UserResponse(@field:SerializedName("data") val user: User?) {
    data class User(
        @field:SerializedName("userId") val userId: String?,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("email") val email: String?,
        @field:SerializedName("contactNumber") val contactNumber: String?
    )
}

/**
 * One category with its subcategories; a missing subCategories key leaves null, not an empty list.
 */
data class UserProductSubCategoryResponse(@field:SerializedName("data") val category: SubCategoryDetail?) {
    data class SubCategoryDetail(
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("categoryName") val categoryName: String?,
        @field:SerializedName("subCategories") val subCategories: List<SubCategory>?
    )

    data class SubCategory(
        @field:SerializedName("subCategoryId") val subCategoryId: String?,
        @field:SerializedName("subCategoryName") val subCategoryName: String?,
        @field:SerializedName("mdIconUrl") val mdIconUrl: String?
    )
}

/**
 * data is a list, so one response can hold several variants, each with its own productId and
 * janCode.
 */
data class QRProductResponse(@field:SerializedName("data") val variants: List<Variant>?) {
    /**
     * Images come as three separate URL lists, and price is a whole Int.
     */
    data class Variant(
        @field:SerializedName("productId") val productId: String?,
        @field:SerializedName("janCode") val janCode: String?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("description") val description: String?,
        @field:SerializedName("model") val model: String?,
        @field:SerializedName("colorCode") val colorCode: String?,
        @field:SerializedName("price") val price: Int?,
        @field:SerializedName("imagesLg") val imagesLg: List<String>?,
        @field:SerializedName("imagesMd") val imagesMd: List<String>?,
        @field:SerializedName("imagesSm") val imagesSm: List<String>?
    )
}

data class CartResponse(@field:SerializedName("data") val items: List<CartItem>?) {
    /**
     * This is also the element type of ActiveOrderResponse.Order.products, so changing it changes
     * order parsing too.
     */
    data class CartItem(
        @field:SerializedName("productId") val productId: String?,
        @field:SerializedName("storeCode") val storeCode: String?,
        @field:SerializedName("quantity") val quantity: Int?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("price") val price: Int?,
        @field:SerializedName("imageUrl") val imageUrl: String?
    )
}

data class ActiveOrderResponse(@field:SerializedName("data") val order: Order?) {
    /**
     * OrderApiImpl.getActiveOrder maps this. A Success whose order is null becomes Failure N008,
     * null strings become empty, null booleans become false, and status goes through
     * OrderStatus.getOrderStatus. Example: {"orderId":"A1","isInProgress":null} yields orderId A1,
     * isInProgress false and an empty storeCode.
     */
    data class Order(
        @field:SerializedName("storeCode") val storeCode: String?,
        @field:SerializedName("isInProgress") val isInProgress: Boolean?,
        @field:SerializedName("isActualProgress") val isActualProgress: Boolean?,
        @field:SerializedName("orderId") val orderId: String?,
        @field:SerializedName("orderDate") val orderDate: String?,
        @field:SerializedName("status") val status: String?,
        @field:SerializedName("statusTime") val statusTime: String?,
        @field:SerializedName("products") val products: List<CartResponse.CartItem>?
    )
}
