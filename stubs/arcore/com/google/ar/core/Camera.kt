// Stand-in for ARCore's Camera (there is no camera here): it tracks from the first frame on.
package com.google.ar.core

class Camera internal constructor(internal val pose: Pose) {
    val trackingState = TrackingState.TRACKING
    val trackingFailureReason = TrackingFailureReason.NONE
}
