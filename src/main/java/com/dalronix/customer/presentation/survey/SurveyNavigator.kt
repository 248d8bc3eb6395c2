package com.dalronix.customer.presentation.survey

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * After the survey the user is back on the store map.
 */
interface SurveyNavigator : BaseNavigator {
    fun navigateToStoreMap(navParams: MapNavParams)
}
