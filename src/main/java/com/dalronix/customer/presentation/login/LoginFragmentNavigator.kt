package com.dalronix.customer.presentation.login

import androidx.annotation.DrawableRes
import com.dalronix.customer.common.base.BaseNavigator
import com.dalronix.customer.presentation.entities.MapNavParams

/**
 * Where the sign-in screen goes: on to store selection, or to a blocking error it cannot get past.
 */
interface LoginFragmentNavigator : BaseNavigator {
    fun navigateToStoreSelectionFragment(navParams: MapNavParams)
    fun showBlockingErrorFragment(@DrawableRes drawRes: Int, errorMessage: String)
}
