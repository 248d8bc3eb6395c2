package com.dalronix.customer.presentation.helpCategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.SessionUseCase
import com.dalronix.customer.domain.usecases.StoreUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * Asks staff of the active store for help with the product category the user stands at, or,
 * opened without one, with the help categories the user chooses.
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

    private val _categoriesLiveData = MutableLiveData<List<HelpCategory>>()
    val categoriesLiveData: LiveData<List<HelpCategory>> = _categoriesLiveData

    /** The categories chosen from the list, in the order chosen. */
    val selectedCategoryIds = linkedSetOf<String>()

    override fun getTraceName(): String = "HelpCategoryScreen"

    fun updateCategoryId(id: String) {
        categoryId = id
    }

    fun getStoreName(): String = sessionUseCase.getActiveStore().storeName

    /** Without a category to start from, the store's help categories are offered to choose. */
    fun loadCategories() {
        if (categoryId.isNotEmpty()) return
        viewModelScope.launch {
            when (val result = helpUseCase.getHelpCategories("", sessionUseCase.getActiveStore().storeCode)) {
                is AppResult.Success -> _categoriesLiveData.value = result.data
                is AppResult.Failure -> if (needToHandleAppError(result.error)) {
                    handleViewError(Event(ViewError(result.error.message, result.error.backendCode)), true)
                }
            }
        }
    }

    fun toggleCategory(id: String) {
        if (!selectedCategoryIds.remove(id)) selectedCategoryIds.add(id)
    }

    fun requestHelp() {
        val storeCode = sessionUseCase.getActiveStore().storeCode
        _loaderLiveData.value = true
        viewModelScope.launch {
            val categories = if (categoryId.isNotEmpty()) listOf(categoryId) else selectedCategoryIds.toList()
            // The user waits at the category they stand at, else at the first one chosen.
            val waitingArea = categoryId.ifEmpty { categories.firstOrNull().orEmpty() }
            when (val result = helpUseCase.createHelp(storeCode, categories, waitingArea)) {
                is AppResult.Success -> _helpCreatedLiveData.value = Event(Unit)
                is AppResult.Failure -> if (needToHandleAppError(result.error)) {
                    handleViewError(Event(ViewError(result.error.message, result.error.backendCode)), true)
                }
            }
            _loaderLiveData.value = false
        }
    }
}
