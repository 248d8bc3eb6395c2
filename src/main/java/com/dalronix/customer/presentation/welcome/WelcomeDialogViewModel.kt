/*
 * Builds the welcome greeting for the active store and records the visit. refresh reads the active
 * store from the session and posts its name at once. It then loads the user's details and posts
 * the greeting again with the user's name. After that it updates the store's last visit time
 * stamp. The dialog observes welcomeLiveData and may receive one or two values per refresh.
 */
package com.dalronix.customer.presentation.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.domain.usecases.UserUseCase
import kotlinx.coroutines.launch

/**
 * Greets the user in the active store: the user's name and the store's name, and records the
 * visit.
 */
class WelcomeDialogViewModel(
    private val storeUseCase: StoreUseCase,
    private val userUseCase: UserUseCase,
    private val sessionUseCase: SessionUseCase,
) : BaseViewModel() {

    private val _welcomeLiveData = MutableLiveData<WelcomeData>()
    val welcomeLiveData: LiveData<WelcomeData> = _welcomeLiveData

    override fun getTraceName(): String = "WelcomeScreen"

    fun refresh() {
        val store = sessionUseCase.getActiveStore()
        // Posted before the user request, so the store's name shows even if loading the user
        // fails.
        _welcomeLiveData.value = WelcomeData(userName = "", storeName = store.storeName)
        viewModelScope.launch {
            logApiStartTime()
            val user = userUseCase.getUserDetail()
            logApiEndTime()
            // On failure the earlier value with an empty user name stays.
            if (user is AppResult.Success) {
                _welcomeLiveData.value = WelcomeData(user.data.name, store.storeName)
            }
            // Runs after the user request whatever its result, but only for a store with a
            // non-empty code. The update's result is not read.
            if (store.storeCode.isNotEmpty()) {
                storeUseCase.updateLastVisitTimeStamp(store.storeCode)
            }
        }
    }

    data class WelcomeData(val userName: String, val storeName: String)
}
