package com.dalronix.customer.presentation.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of the radio bottom sheet: [title] is shown, [value] is handed back when chosen.
 */
@Parcelize
data class RadioOptionData(
    val title: String,
    val value: String,
    val isSelected: Boolean = false,
) : Parcelable
