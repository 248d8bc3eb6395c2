/*
 * Implements SurveyUseCase by forwarding the help id, category id and answer list unchanged to
 * SurveyRepository. An empty answer list is passed on without any check.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.SurveyRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SurveyAnswer

class SurveyUseCaseImpl(
    private val surveyRepository: SurveyRepository
) : SurveyUseCase {
    override suspend fun submitSurvey(helpId: String, categoryId: String, answers: List<SurveyAnswer>): AppResult<Unit> =
        surveyRepository.submitSurvey(helpId, categoryId, answers)
}
