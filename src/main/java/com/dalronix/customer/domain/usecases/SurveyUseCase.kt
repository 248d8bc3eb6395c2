/*
 * Use case contract that submits survey answers for one help request and one category.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SurveyAnswer

interface SurveyUseCase {
    suspend fun submitSurvey(helpId: String, categoryId: String, answers: List<SurveyAnswer>): AppResult<Unit>
}
