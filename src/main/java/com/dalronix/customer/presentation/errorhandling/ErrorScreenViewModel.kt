/*
 * Holds the ErrorNavParams the error screen shows, so they survive recreation of the view; setting
 * new ones replaces the value and notifies observers again.
 */
package com.dalronix.customer.presentation.errorhandling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalronix.customer.presentation.entities.ErrorNavParams

/**
 * The error the error screen shows.
 */
class ErrorScreenViewModel : ViewModel() {

    private val _errorLiveData = MutableLiveData<ErrorNavParams>()
    val errorLiveData: LiveData<ErrorNavParams> = _errorLiveData

    fun setErrorNavParams(errorNavParams: ErrorNavParams) {
        _errorLiveData.value = errorNavParams
    }
}
