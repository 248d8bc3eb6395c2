package com.dalronix.customer.data.sources.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of a survey's answers: the help request, its category and the option chosen per question.
 */
data class SurveyRequest(
    @field:SerializedName("helpId") val helpId: String,
    @field:SerializedName("categoryId") val categoryId: String,
    @field:SerializedName("answers") val answers: List<Answer>
) {
    data class Answer(
        @field:SerializedName("questionNo") val questionNo: Int,
        @field:SerializedName("optionNo") val optionNo: Int
    )
}
