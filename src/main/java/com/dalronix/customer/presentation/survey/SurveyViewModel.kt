package com.dalronix.customer.presentation.survey

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.usecases.SurveyUseCase
import com.dalronix.customer.presentation.entities.SurveyNavParams

/**
 * The survey of one category of a help request. The use case offers no questions yet, so the
 * screen shows the survey's title only.
 */
class SurveyViewModel(
    private val surveyUseCase: SurveyUseCase,
) : BaseViewModel() {

    var navParams: SurveyNavParams = SurveyNavParams()
        private set

    override fun getTraceName(): String = "SurveyScreen"

    fun updateNavParams(params: SurveyNavParams) {
        navParams = params
    }
}
