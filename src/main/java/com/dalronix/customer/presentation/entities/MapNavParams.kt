package com.dalronix.customer.presentation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the store map (or store selection): [fromScreen] is the tag of the screen it came from,
 * [mapDialogType] a dialog to open over the map.
 */
@Parcelize
data class MapNavParams(
    val fromScreen: String? = null,
    val mapDialogType: MapDialogNavType? = null,
) : Parcelable

enum class MapDialogNavType {
    Help,
    /** A new help request as the map's help button makes it, or the open request's status. */
    HelpRequest,
    SurveyReminder,
}
