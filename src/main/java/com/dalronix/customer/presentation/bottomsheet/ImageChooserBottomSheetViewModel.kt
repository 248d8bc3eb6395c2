package com.dalronix.customer.presentation.bottomsheet

import androidx.lifecycle.ViewModel
import com.dalronix.customer.domain.usecases.SessionUseCase

/**
 * Tells the image chooser whether measuring with AR may be offered.
 */
class ImageChooserBottomSheetViewModel(
    private val sessionUseCase: SessionUseCase,
) : ViewModel() {

    /** AR is offered when the screen asks for it and the app configuration allows it. */
    fun isArAvailable(arEnabled: Boolean): Boolean = arEnabled && sessionUseCase.isARFeature()
}
