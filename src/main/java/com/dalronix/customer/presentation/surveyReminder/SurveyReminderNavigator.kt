package com.dalronix.customer.presentation.surveyReminder

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.SurveyCategorySource

/**
 * The reminder leads to the survey categories, or closes.
 */
interface SurveyReminderNavigator : BaseNavigator {
    fun navigateToSurveyCategorySpecialDialogFragment(source: SurveyCategorySource)
    fun dismissSpecialDialogFragments()
}
