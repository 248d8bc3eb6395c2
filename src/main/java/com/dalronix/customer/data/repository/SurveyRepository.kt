package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SurveyAnswer

/**
 * The answers to the survey of a help request's category, kept by the app server.
 */
interface SurveyRepository {
    suspend fun submitSurvey(helpId: String, categoryId: String, answers: List<SurveyAnswer>): AppResult<Unit>
}
