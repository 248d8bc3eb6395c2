package com.dalronix.customer.common.base

import androidx.annotation.StringRes
import jp.beltenor.app.R

/**
 * An error for a screen to show: the backend's [message] when there is one, else [resID];
 * [viewErrorType] says how (snack bar, error screen, out-of-service dialog).
 */
data class ViewError(
    val message: String? = null,
    val backendCode: String? = null,
    @StringRes val resID: Int = R.string.generic_error_message,
    val viewErrorType: ViewErrorType = ViewErrorType.NonBlocking,
)

enum class ViewErrorType {
    /** Shown in the screen's snack bar; the screen stays usable. */
    NonBlocking,
    /** The system failed: the error screen opens with the backend code. */
    UnExpected,
    Maintenance,
    OutOfService,
}
