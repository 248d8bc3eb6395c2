/*
 * Gson shapes for the user-product form, an uploaded image, a saved product, the purchased-history
 * flag and a category's user products. A form is a category plus coupon display data and a list of
 * field descriptions. Each field carries its input details in TypeData and, for images,
 * measurement fields. Unlike the other wrappers here, UserProductFormResponse and
 * PurchasedHistoryResponse declare data non-null.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Responses of the user-product endpoints. Gson leaves absent keys null.
 */
data class UserProductFormResponse(@field:SerializedName("data") val userProductFormData: UserProductFormData) {
    /**
     * categoryId and categoryCode are separate values; UserProduct also carries both.
     */
    data class Category(
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("categoryCode") val categoryCode: String?,
        @field:SerializedName("categoryName") val categoryName: String?,
        @field:SerializedName("parentCategoryName") val parentCategoryName: String?,
        @field:SerializedName("categoryIcon") val categoryIcon: String?
    )

    /**
     * Coupon card data travels with the form, and isCouponCardVisible is nullable, so readers pick
     * the default.
     */
    data class UserProductFormData(
        @field:SerializedName("category") val category: Category?,
        @field:SerializedName("isCouponCardVisible") val isCouponCardVisible: Boolean?,
        @field:SerializedName("couponValue") val couponValue: Int?,
        @field:SerializedName("couponType") val couponType: String?,
        @field:SerializedName("couponTitle") val couponTitle: String?,
        @field:SerializedName("couponImage") val couponImage: String?,
        @field:SerializedName("userProductDetails") val userProductDetails: List<UserProductFormDetail>?
    )

    data class QuestionMarkDetails(
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("message") val message: String?,
        @field:SerializedName("imageUrl") val imageUrl: String?
    )

    /**
     * hasQuestionMark is a flag of its own; details can be present or null independently of it.
     */
    data class QuestionMark(
        @field:SerializedName("details") val details: QuestionMarkDetails?,
        @field:SerializedName("hasQuestionMark") val hasQuestionMark: Boolean?
    )

    /**
     * fieldType is a String, and type holds the field's input details; isMandatory, arEnabled and
     * isDisable are all nullable flags.
     */
    data class UserProductFormDetail(
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("isMandatory") val isMandatory: Boolean?,
        @field:SerializedName("fieldId") val fieldId: String?,
        @field:SerializedName("questionMark") val questionMark: QuestionMark?,
        @field:SerializedName("fieldType") val fieldType: String?,
        @field:SerializedName("type") val type: TypeData?,
        @field:SerializedName("arEnabled") val arEnabled: Boolean?,
        @field:SerializedName("isDisable") val isDisable: Boolean?,
        @field:SerializedName("imageMeasurements") val imageMeasurements: List<ImagesMeasurements>?
    )
}

/**
 * values is a nullable list of nullable Strings, so both the list and each entry need checks.
 * sectionId is a String here while ProductImageRequest and ImageDetails take an Int; for example
 * "2" must be parsed to 2.
 */
data class TypeData(
    @field:SerializedName("hint") val hint: String?,
    @field:SerializedName("fieldValue") val fieldValue: String?,
    @field:SerializedName("values") val values: List<String?>?,
    @field:SerializedName("sectionId") val sectionId: String?,
    @field:SerializedName("placeHolder") val placeHolder: String?,
    @field:SerializedName("productImages") val productImages: List<ProductImages>?,
    @field:SerializedName("measurementInstruction") val measurementInstruction: String?
)

/**
 * One image already on the form; imageId is a String, the type that ProductImageRequest.imageId
 * and deleteUserProductImage take.
 */
data class ProductImages(
    @field:SerializedName("serialNo") val serialNo: Int?,
    @field:SerializedName("imageUrl") val imageUrl: String?,
    @field:SerializedName("imageId") val imageId: String?,
    @field:SerializedName("imageTag") val imageTag: String?
)

/**
 * fieldValue is a Double, the type of DimensionDetail's length, width and height. The key here is
 * mandatory, not isMandatory as in UserProductFormDetail.
 */
data class ImagesMeasurements(
    @field:SerializedName("fieldId") val fieldId: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("hint") val hint: String?,
    @field:SerializedName("fieldValue") val fieldValue: Double?,
    @field:SerializedName("mandatory") val mandatory: Boolean?
)

data class UserProductImageResponse(@field:SerializedName("data") val imageData: ImageResponse?)

/**
 * Answer to an upload: the new image's id and a signed URL as Strings, both null when absent.
 */
data class ImageResponse(
    @field:SerializedName("imageId") val imageId: String?,
    @field:SerializedName("imageSignedUrl") val imageSignedUrl: String?
)

data class SaveUserProductResponse(
    @field:SerializedName("data") val saveUserProductResponseDetail: SaveUserProductResponseDetail?
) {
    /**
     * Returns the saved product's productId and categoryId with an isCouponIssued flag; all are
     * nullable.
     */
    data class SaveUserProductResponseDetail(
        @field:SerializedName("productId") val productId: String?,
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("customer") val customer: String?,
        @field:SerializedName("isCouponIssued") val isCouponIssued: Boolean?
    )
}

/**
 * data is a non-null Boolean, matching getPurchasedHistoryStatus' AppResult<Boolean>.
 */
data class PurchasedHistoryResponse(@field:SerializedName("data") val data: Boolean)

data class UserProductResponse(@field:SerializedName("data") val purchasedProduct: PurchasedProduct?) {
    /**
     * A category's list of user products with display flags such as showCouponCard; productList
     * may be null rather than empty.
     */
    data class PurchasedProduct(
        @field:SerializedName("categoryName") val categoryName: String?,
        @field:SerializedName("showCouponCard") val showCouponCard: Boolean?,
        @field:SerializedName("showCouponIconForManualRegn") val showCouponIconForManualRegn: Boolean?,
        @field:SerializedName("showManualRegnButton") val showManualRegnButton: Boolean?,
        @field:SerializedName("hasSubCategory") val hasSubCategory: Boolean?,
        @field:SerializedName("productList") val productList: List<UserProduct>?
    )

    /**
     * createdAt is a raw String and iconUrlList may be null; isProductDeleted and
     * isDalronixProduct are nullable flags.
     */
    data class UserProduct(
        @field:SerializedName("productId") val productId: String?,
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("categoryName") val categoryName: String?,
        @field:SerializedName("productName") val productName: String?,
        @field:SerializedName("categoryCode") val categoryCode: String?,
        @field:SerializedName("manufacturerName") val manufacturerName: String?,
        @field:SerializedName("modelName") val modelName: String?,
        @field:SerializedName("iconUrlList") val iconUrlList: List<String>?,
        @field:SerializedName("createdAt") val createdAt: String?,
        @field:SerializedName("isCouponAvailable") val isCouponAvailable: Boolean?,
        @field:SerializedName("isDalronixProduct") val isDalronixProduct: Boolean?,
        @field:SerializedName("productType") val productType: String?,
        @field:SerializedName("isProductDeleted") val isProductDeleted: Boolean?
    )
}
