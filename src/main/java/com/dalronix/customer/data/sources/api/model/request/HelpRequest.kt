package com.dalronix.customer.data.sources.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a new help request: the chosen help categories and the waiting area.
 */
data class HelpRequest(
    @field:SerializedName("categories") val categories: List<HelpRequestCategory>,
    @field:SerializedName("waitingAreaCategoryId") val waitingAreaCategoryId: String
)

data class HelpRequestCategory(@field:SerializedName("categoryId") val categoryId: String)

data class UpdateHelpStatusRequest(@field:SerializedName("status") val status: String)
