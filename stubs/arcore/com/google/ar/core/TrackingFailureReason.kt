// Stand-in for ARCore's TrackingFailureReason (ARCore is not served here): the reasons the app has
// messages for (strings error_*), and NONE.
package com.google.ar.core

enum class TrackingFailureReason {
    NONE,
    BAD_STATE,
    INSUFFICIENT_LIGHT,
    EXCESSIVE_MOTION,
    INSUFFICIENT_FEATURES,
    CAMERA_UNAVAILABLE
}
