package com.dalronix.customer.presentation.surveyCategory

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import com.dalronix.customer.presentation.entities.SurveyNavParams

/**
 * A chosen category opens its survey; closing leaves the map.
 */
interface SurveyCategoryNavigator : BaseNavigator {
    fun navigateToSurveyFragment(navParams: SurveyNavParams, source: SurveyCategorySource)
    fun dismissSpecialDialogFragments()
}
