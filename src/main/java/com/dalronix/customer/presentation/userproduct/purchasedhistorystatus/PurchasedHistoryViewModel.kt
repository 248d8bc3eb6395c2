/*
 * Starts one background update of the purchased history status when constructed. The update runs
 * in viewModelScope, so it is cancelled if the ViewModel is cleared before it finishes.
 */
package com.dalronix.customer.presentation.userproduct.purchasedhistorystatus

import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.usecases.UserProductCategoryWithTypeUseCase
import kotlinx.coroutines.launch

class PurchasedHistoryViewModel(private val userProductCategoryWithTypeUseCase: UserProductCategoryWithTypeUseCase) :
    BaseViewModel() {

    init {
        updatePurchasedHistoryStatus()
    }

    private fun updatePurchasedHistoryStatus() {
        viewModelScope.launch {
            userProductCategoryWithTypeUseCase.updatePurchasedHistoryStatus()
        }
    }


    /**
     * Left empty on purpose; the dialog calls it only to force this ViewModel to be created early.
     */
    fun ensureCreated() {
    }

}
