package com.dalronix.customer.common.base

import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.OutOfServiceType

/**
 * Navigation every screen can ask for; each screen's navigator adds its own destinations.
 */
interface BaseNavigator {
    fun dismissAllDialogs()

    /**
     * Without [tag], leaves the current screen. With it, goes back to the screen [tag], keeping it
     * when [exclude] is true.
     */
    fun popFromBackStack(tag: String? = null, exclude: Boolean = false)

    fun navigateToErrorFragment(errorNavParams: ErrorNavParams)

    fun navigateToOutOfServiceSpecialDialogFragment(
        outOfServiceType: OutOfServiceType = OutOfServiceType.General
    )

    /** Opens the loyalty site's login page, where the user signs in again. */
    fun navigateToLoyaltyLogin()
}
