package com.dalronix.customer.presentation.helpCategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * Asks staff of the active store for help with the product category the user stands at.
 */
class HelpCategoryViewModel(
    private val storeUseCase: StoreUseCase,
    private val helpUseCase: HelpUseCase,
    private val sessionUseCase: SessionUseCase,
) : BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _helpCreatedLiveData = MutableLiveData<Event<Unit>>()
    val helpCreatedLiveData: LiveData<Event<Unit>> = _helpCreatedLiveData

    var categoryId: String = ""
        private set

    override fun getTraceName(): String = "HelpCategoryScreen"

    fun updateCategoryId(id: String) {
        categoryId = id
    }

    fun getStoreName(): String = sessionUseCase.getActiveStore().storeName

    fun requestHelp() {
        val storeCode = sessionUseCase.getActiveStore().storeCode
        _loaderLiveData.value = true
        viewModelScope.launch {
            val categories = listOf(categoryId).filter { it.isNotEmpty() }
            when (val result = helpUseCase.createHelp(storeCode, categories, categoryId)) {
                is AppResult.Success -> _helpCreatedLiveData.value = Event(Unit)
                is AppResult.Failure -> if (needToHandleAppError(result.error)) {
                    handleViewError(Event(ViewError(result.error.message, result.error.backendCode)), true)
                }
            }
            _loaderLiveData.value = false
        }
    }
}
