package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.SurveyRepository

class SurveyUseCaseImpl(
    private val surveyRepository: SurveyRepository
) : SurveyUseCase
