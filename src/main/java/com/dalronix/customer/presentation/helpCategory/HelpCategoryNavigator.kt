package com.dalronix.customer.presentation.helpCategory

import com.dalronix.customer.common.base.BaseNavigator

/**
 * After a help request is made, the consultant dialog follows; closing leaves the map.
 */
interface HelpCategoryNavigator : BaseNavigator {
    fun navigateToHelpConsultantSpecialDialogFragment()
    fun dismissSpecialDialogFragments()
}
