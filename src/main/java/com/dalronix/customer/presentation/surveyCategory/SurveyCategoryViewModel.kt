/*
 * Loads the latest help request, then that request's categories, and publishes only those with a
 * survey as view data for the category dialog. The two calls run in sequence because the second
 * needs the help id and store code from the first. The help id is kept in helpId so the dialog can
 * pass it on with a chosen category. A failure in either call goes through handle, and the
 * category list is then left as it was.
 */
package com.dalronix.customer.presentation.surveyCategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.usecases.HelpUseCase
import com.dalronix.customer.domain.usecases.SurveyUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * The categories of the latest help request, each a survey the user can answer.
 */
class SurveyCategoryViewModel(
    private val surveyUseCase: SurveyUseCase,
    private val helpUseCase: HelpUseCase,
) : BaseViewModel() {

    private val _categoriesLiveData = MutableLiveData<List<SurveyCategoryViewData>>()
    val categoriesLiveData: LiveData<List<SurveyCategoryViewData>> = _categoriesLiveData

    /**
     * Null until a latest help request loads. It is set before the categories call, so it stays
     * set even if that call fails.
     */
    var helpId: String? = null
        private set

    override fun getTraceName(): String = "SurveyCategoryScreen"

    fun refresh() {
        viewModelScope.launch {
            logApiStartTime()
            when (val help = helpUseCase.getLastHelp()) {
                is AppResult.Success -> {
                    helpId = help.data.helpId
                    val categories = helpUseCase.getHelpCategories(help.data.helpId, help.data.storeCode)
                    // On the success path the end time covers both calls, and on the failure path
                    // it covers only the first, so each path logs its end once.
                    logApiEndTime()
                    when (categories) {
                        is AppResult.Success -> _categoriesLiveData.value = categories.data
                            .filter { it.hasSurvey }
                            .map { SurveyCategoryViewData(it.categoryId, it.categoryName, "", false) }
                        is AppResult.Failure -> handle(categories.error)
                    }
                }
                is AppResult.Failure -> {
                    logApiEndTime()
                    handle(help.error)
                }
            }
        }
    }

    /**
     * Only errors that needToHandleAppError accepts become a view error with the message and
     * backend code.
     */
    private fun handle(error: com.dalronix.customer.domain.AppError) {
        if (needToHandleAppError(error)) {
            handleViewError(Event(ViewError(error.message, error.backendCode)))
        }
    }

    data class SurveyCategoryViewData(
        val categoryId: String,
        val categoryName: String,
        val iconUrl: String,
        val hasAnswer: Boolean,
    )
}
