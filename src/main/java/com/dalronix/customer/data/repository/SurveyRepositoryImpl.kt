/*
 * Sends the answers to one help request's category survey to the app server through callApi with
 * the user's tokens. Each SurveyAnswer is reduced to its question number and option number, in
 * list order; an empty list is sent as is. The empty map block means success carries no data.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.callApi
import com.dalronix.customer.data.sources.api.model.request.SurveyRequest
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SurveyAnswer

class SurveyRepositoryImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : SurveyRepository {
    override suspend fun submitSurvey(helpId: String, categoryId: String, answers: List<SurveyAnswer>): AppResult<Unit> =
        callApi(authSource, {
            apiService.submitSurvey(ApiUrlBuilder.getSurveyUrl(), it, SurveyRequest(helpId, categoryId,
                answers.map { answer -> SurveyRequest.Answer(answer.questionNo, answer.optionNo) }))
        }) { }
}
