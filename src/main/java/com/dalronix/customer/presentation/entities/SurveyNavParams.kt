package com.dalronix.customer.presentation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the survey for the help request [helpId] and the chosen survey category.
 */
@Parcelize
data class SurveyNavParams(
    val helpId: String? = null,
    val categoryId: String? = null,
) : Parcelable
