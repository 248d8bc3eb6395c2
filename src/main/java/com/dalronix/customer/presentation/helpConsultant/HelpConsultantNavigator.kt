package com.dalronix.customer.presentation.helpConsultant

import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.SurveyCategorySource

/**
 * From the consultant dialog: the survey once help is done, the map, or close.
 */
interface HelpConsultantNavigator : BaseNavigator {
    fun navigateToSurveyCategorySpecialDialogFragment(source: SurveyCategorySource)
    fun navigateToStoreMap(navParams: MapNavParams)
    fun dismissSpecialDialogFragments()
}
