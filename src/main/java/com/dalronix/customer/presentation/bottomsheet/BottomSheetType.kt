package com.dalronix.customer.presentation.bottomsheet

/**
 * Which bottom sheet a product-form row asks for: the radio list of a dropdown, or the image
 * chooser (with the AR option when the section allows it).
 */
sealed class BottomSheetType {
    data object RadioButton : BottomSheetType()
    data class ImageChooser(val arEnabled: Boolean) : BottomSheetType()
}
