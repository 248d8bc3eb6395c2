// Stand-in for ARCore's TrackingState (ARCore is not served here).
package com.google.ar.core

enum class TrackingState { TRACKING }
