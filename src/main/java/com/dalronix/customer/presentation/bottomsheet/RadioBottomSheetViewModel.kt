package com.dalronix.customer.presentation.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The options of the radio bottom sheet and which one is chosen.
 */
class RadioBottomSheetViewModel : ViewModel() {

    private val _optionsLiveData = MutableLiveData<List<RadioOptionData>>(emptyList())
    val optionsLiveData: LiveData<List<RadioOptionData>> = _optionsLiveData

    fun setOptions(options: List<RadioOptionData>) {
        _optionsLiveData.value = options
    }

    /** Marks [value] as the only chosen option. */
    fun selectOption(value: String) {
        _optionsLiveData.value = _optionsLiveData.value.orEmpty().map { it.copy(isSelected = it.value == value) }
    }
}
