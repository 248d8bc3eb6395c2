/*
 * Gson shapes for a user's last help and a help's categories; all fields are nullable.
 */
package com.dalronix.customer.data.sources.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Last help of the user; "data" is null when the user has none.
 */
data class HelpResponse(@field:SerializedName("data") val helpData: HelpData?) {
    /**
     * status is a String here, while HelpStatusNotificationPayload carries the HelpStatus enum
     * instead.
     */
    data class HelpData(
        @field:SerializedName("helpId") val helpId: String?,
        @field:SerializedName("status") val status: String?,
        @field:SerializedName("waitingAreaCategoryId") val waitingAreaCategoryId: String?,
        @field:SerializedName("storeCode") val storeCode: String?,
        @field:SerializedName("hasSurvey") val hasSurvey: Boolean?
    )
}

data class HelpCategoryResponse(@field:SerializedName("data") val helpCategory: List<HelpCategory>?) {
    /**
     * hasSurvey is given per category, besides the one on HelpData, and is null when the key is
     * absent.
     */
    data class HelpCategory(
        @field:SerializedName("categoryId") val categoryId: String?,
        @field:SerializedName("categoryName") val categoryName: String?,
        @field:SerializedName("hasSurvey") val hasSurvey: Boolean?
    )
}
