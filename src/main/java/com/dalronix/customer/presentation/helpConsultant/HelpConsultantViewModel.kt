/*
 * Holds the user's latest help request for the consultant dialog. A collector started in init
 * replaces it on every pushed status update, refresh fetches it once on demand, and cancelHelp
 * sends a cancellation for the request currently held. Both sources write the same helpLiveData,
 * so whichever arrives last wins. A null value means there is no request to show.
 */
package com.dalronix.customer.presentation.helpConsultant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.entities.LastHelpEntity
import com.dalronix.customer.domain.enums.HelpStatus
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * The user's latest help request, kept current from the help status updates, and its
 * cancellation.
 */
class HelpConsultantViewModel(
    private val helpUseCase: HelpUseCase,
) : BaseViewModel() {

    private val _helpLiveData = MutableLiveData<HelpEntity?>()
    val helpLiveData: LiveData<HelpEntity?> = _helpLiveData

    override fun getTraceName(): String = "HelpConsultantScreen"

    init {
        viewModelScope.launch {
            // Any LastHelpEntity other than Yes sets null, which puts the dialog in its no-request
            // state.
            helpUseCase.receiveHelpStatus().collect { last ->
                _helpLiveData.value = (last as? LastHelpEntity.Yes)?.helpEntity
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            logApiStartTime()
            // API timing ends only on outcomes that reach the screen. A failure that
            // needToHandleAppError turns down logs no end time and leaves the held value
            // unchanged.
            when (val result = helpUseCase.getLastHelp()) {
                is AppResult.Success -> {
                    logApiEndTime()
                    _helpLiveData.value = result.data
                }
                // "N009001": the user has no help request, which is shown as such, not as an error.
                is AppResult.Failure -> if (result.error.code == "N009001") {
                    logApiEndTime()
                    _helpLiveData.value = null
                } else if (needToHandleAppError(result.error)) {
                    logApiEndTime()
                    handleViewError(Event(ViewError(result.error.message, result.error.backendCode)))
                }
            }
        }
    }

    fun cancelHelp() {
        // Without a held request there is nothing to cancel. The request is captured here, so a
        // status update that arrives during the call does not change which id is cancelled.
        val help = _helpLiveData.value ?: return
        viewModelScope.launch {
            // On success the held copy is marked Cancelled locally instead of being fetched again.
            // A later pushed update can still replace it.
            when (val result = helpUseCase.updateHelpStatus(help.helpId, HelpStatus.Cancelled)) {
                is AppResult.Success -> _helpLiveData.value = help.copy(status = HelpStatus.Cancelled)
                is AppResult.Failure -> if (needToHandleAppError(result.error)) {
                    handleViewError(Event(ViewError(result.error.message, result.error.backendCode)))
                }
            }
        }
    }
}
