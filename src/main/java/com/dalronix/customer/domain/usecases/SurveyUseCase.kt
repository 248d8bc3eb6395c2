package com.dalronix.customer.domain.usecases

interface SurveyUseCase
