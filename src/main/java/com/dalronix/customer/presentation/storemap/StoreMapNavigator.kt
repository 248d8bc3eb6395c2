package com.dalronix.customer.presentation.storemap

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * Dialogs and screens the store map opens: help (category, consultant), the survey reminder, and store selection.
 */
interface StoreMapNavigator : BaseNavigator {
    fun navigateToHelpCategorySpecialDialogFragment(categoryId: String)
    fun navigateToHelpConsultantSpecialDialogFragment()
    fun navigateToSurveyReminderSpecialDialogFragment()
    fun navigateToStoreSelectionFragment(navParams: MapNavParams)
}
