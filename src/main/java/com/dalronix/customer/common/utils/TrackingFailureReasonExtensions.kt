package com.dalronix.customer.common.utils

import androidx.annotation.StringRes
import com.google.ar.core.TrackingFailureReason
import jp.beltenor.app.R

/**
 * The message that tells the user why AR tracking stopped, or null when there is no failure.
 */
@StringRes
fun TrackingFailureReason.getMessageResId(): Int? = when (this) {
    TrackingFailureReason.NONE -> null
    TrackingFailureReason.BAD_STATE -> R.string.error_bad_state
    TrackingFailureReason.INSUFFICIENT_LIGHT -> R.string.error_insufficient_light
    TrackingFailureReason.EXCESSIVE_MOTION -> R.string.error_excessive_motion
    TrackingFailureReason.INSUFFICIENT_FEATURES -> R.string.error_insufficient_features
    TrackingFailureReason.CAMERA_UNAVAILABLE -> R.string.error_camera_unavailable
}
