/*
 * Describes a JSON response that Gson reads into nested Kotlin data classes, matching each
 * property to its key through SerializedName. The outer class holds one "data" object, which
 * carries virtual home settings, furniture images, coupon flags and a list of categories. Every
 * field is nullable, so a key missing from the JSON leaves its property null.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The single property is read from the JSON "data" key.
 */
data class UserProductCategoryWithTypeResponse(
    @SerializedName("data")
    val userProductCategoryWithTypeDetails: UserProductCategoryWithTypeDetails?
) {
    /**
     * The JSON key "furnitureImage" fills furnitureImageList, and "categories" fills
     * userProductCategoryWithTypeList.
     */
    data class UserProductCategoryWithTypeDetails(
        @SerializedName("virtualHomeResX")
        val virtualHomeResX: Int?,
        @SerializedName("virtualHomeResY")
        val virtualHomeResY: Int?,
        @SerializedName("virtualHomeBaseUrl")
        val virtualHomeBaseUrl: String?,
        @SerializedName("furnitureImage")
        val furnitureImageList: List<String>?,
        @SerializedName("showCouponCard")
        val showCouponCard: Boolean?,
        @SerializedName("showCouponIconForManualRegn")
        val showCouponIconForManualRegn: Boolean?,
        @SerializedName("hasVirtualHomeIcon")
        val hasVirtualHomeIcon: Boolean?,
        @SerializedName("categories")
        val userProductCategoryWithTypeList: List<UserProductCategoryWithType>?
    )

    /**
     * Three keys differ from their property names: "isIconClickable" fills isCategoryClickable,
     * "productType" fills userProductType, and "imageIcons" fills iconUrlList.
     */
    data class UserProductCategoryWithType(
        @SerializedName("categoryId")
        val categoryId: String?,
        @SerializedName("categoryName")
        val categoryName: String?,
        @SerializedName("categoryCode")
        val categoryCode: String?,
        @SerializedName("hasSubCategory")
        val hasSubCategory: Boolean?,
        @SerializedName("isCouponAvailable")
        val isCouponAvailable: Boolean?,
        @SerializedName("isIconClickable")
        val isCategoryClickable: Boolean?,
        @SerializedName("isDalronixProduct")
        val isDalronixProduct: Boolean?,
        @SerializedName("virtualHomeIcon")
        val virtualHomeIcon: String?,
        @SerializedName("productType")
        val userProductType: String?,
        @SerializedName("imageIcons")
        val iconUrlList: List<String>?
    )
}
