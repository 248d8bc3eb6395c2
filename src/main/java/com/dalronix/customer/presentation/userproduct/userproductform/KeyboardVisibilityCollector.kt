/*
 * Reacts to each visibility value by toggling pull-to-refresh and the activity's order status bar
 * and bottom navigation.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import kotlinx.coroutines.flow.FlowCollector

internal class KeyboardVisibilityCollector(
    private val fragment: UserProductFormFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Pull-to-refresh is only changed for an existing product (non-empty id), and is disabled
        // while the value is true.
        if (fragment.viewModel.userProductId.isNotEmpty()) {
            fragment.viewBinding.swipeRefreshLayout.isEnabled = !value
        }

        // True hides both bars, and false shows them again.
        if (value) {
            fragment.activityViewModel.updateOrderStatusBarVisibility(false)
            fragment.activityViewModel.hideBottomNavigationView()
        } else {
            fragment.activityViewModel.updateOrderStatusBarVisibility(true)
            fragment.activityViewModel.showBottomNavigationView()
        }
    }
}
