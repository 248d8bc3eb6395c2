/*
 * Gson request bodies for the user-product form and image upload, plus a platform body and a
 * cart-add body.
 */
package com.dalronix.customer.data.sources.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * JSON part of an image upload: where the image belongs in the product form.
 */
data class ProductImageRequest(
    @field:SerializedName("userProductId") val userProductId: String?,
    @field:SerializedName("fieldId") val fieldId: String?,
    @field:SerializedName("sectionId") val sectionId: Int,
    @field:SerializedName("imageType") val imageType: String?,
    @field:SerializedName("imageId") val imageId: String?
)

/**
 * Gson skips null fields by default, so a null imageDetails drops the key. userProductDetails is
 * always sent, if need be as [].
 */
data class SaveUserProductFormRequest(
    @field:SerializedName("categoryId") val categoryId: String?,
    @field:SerializedName("productId") val productId: String?,
    @field:SerializedName("userProductDetails") val userProductDetail: List<UserProductDetail>,
    @field:SerializedName("imageDetails") val imageDetails: List<ImageDetails>?
)

/**
 * One form answer: fieldValue is a String whatever the field's type.
 */
data class UserProductDetail(
    @field:SerializedName("fieldId") val fieldId: String?,
    @field:SerializedName("fieldValue") val fieldValue: String?
)

/**
 * sectionId is an Int here but a String in TypeData, so form values must be converted.
 */
data class ImageDetails(
    @field:SerializedName("sectionId") val sectionId: Int,
    @field:SerializedName("dimensionDetail") val dimensionDetail: DimensionDetail
)

/**
 * Each side may be null and is then left out of the JSON; ImagesMeasurements.fieldValue is
 * likewise a Double.
 */
data class DimensionDetail(
    @field:SerializedName("length") val length: Double?,
    @field:SerializedName("width") val width: Double?,
    @field:SerializedName("height") val height: Double?
)

data class DeviceRequest(@field:SerializedName("platform") val platform: String)

data class AddCartRequest(
    @field:SerializedName("productId") val productId: String,
    @field:SerializedName("storeCode") val storeCode: String,
    @field:SerializedName("quantity") val quantity: Int,
    @field:SerializedName("source") val source: String
)
