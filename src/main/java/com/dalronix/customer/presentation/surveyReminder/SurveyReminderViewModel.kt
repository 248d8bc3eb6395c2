/*
 * Loads the latest help record for the survey reminder screen and publishes a loader flag, a
 * LOADED or EMPTY screen state, the help id and its categories. refresh() runs the whole flow in
 * viewModelScope. It shows the loader and fetches the last help. If that help is inactive it stops
 * at EMPTY; otherwise it stores the id, fetches the categories and marks the screen LOADED. Errors
 * go to the base class handler.
 */
package com.dalronix.customer.presentation.surveyReminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

class SurveyReminderViewModel(private val helpUseCase: HelpUseCase) : BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState

    private val _selectedHelpCategory = mutableListOf<HelpCategory>()
    /**
     * Returns a copy, so callers never see the later clear and addAll done by refresh().
     */
    val selectedHelpCategory: List<HelpCategory>
        get() = _selectedHelpCategory.toList()

    /**
     * Set only when an active help is found; an inactive result leaves any earlier value in place.
     */
    var helpId: String? = null
        private set

    fun refresh() {
        _loaderLiveData.value = true
        viewModelScope.launch {
            logApiStartTime()
            val result = helpUseCase.getLastHelp()
            when (result) {
                is AppResult.Success -> {
                    logApiEndTime()
                    val help: HelpEntity = result.data
                    if (!help.isActive) {
                        _screenState.value = ScreenState.EMPTY
                        _loaderLiveData.value = false
                        // The early return skips the loader reset at the end of the coroutine, so
                        // the loader is cleared here instead.
                        return@launch
                    }
                    helpId = help.helpId
                    val helpResult =
                        helpUseCase.getHelpCategories(help.helpId, help.storeCode)
                    // If the category call fails, the previous categories stay and the screen is
                    // still marked LOADED.
                    if (helpResult is AppResult.Success) {
                        _selectedHelpCategory.clear()
                        _selectedHelpCategory.addAll(helpResult.data)
                    }
                    _screenState.value = ScreenState.LOADED
                }

                is AppResult.Failure -> {
                    // When the base class says the error needs no handling, no error is shown and
                    // the end time is not logged.
                    if (needToHandleAppError(result.error)) {
                        logApiEndTime()
                        handleViewError(
                            Event(
                                ViewError(
                                    message = result.error.message,
                                    backendCode = result.error.backendCode,
                                ),
                            ),
                            true,
                        )
                    }
                }
            }
            _loaderLiveData.value = false
        }
    }

    override fun getTraceName(): String {
        return "SurveyReminderScreen"
    }

    sealed class ScreenState {
        data object LOADED : ScreenState()
        data object EMPTY : ScreenState()
    }
}
