package com.dalronix.customer.presentation.welcome

import com.dalronix.customer.common.base.BaseNavigator

/**
 * The welcome dialog opens the in-store screens through MainActivity; the repair guide opens here.
 */
interface WelcomeDialogNavigator : BaseNavigator {
    fun navigateToRepairDialog()
}
