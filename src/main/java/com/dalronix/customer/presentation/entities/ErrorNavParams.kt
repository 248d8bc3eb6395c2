package com.dalronix.customer.presentation.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the error screen shows: the kind of error and, for a system error, the backend code.
 */
@Parcelize
data class ErrorNavParams(
    val viewErrorType: ErrorNavType,
    val backendCode: String? = null,
) : Parcelable

enum class ErrorNavType {
    Maintenance,
    SystemDown,
}
