// Stand-in for ARCore's HitResult (ARCore is not served here): where a hit test met the plane.
package com.google.ar.core

class HitResult internal constructor(val trackable: Trackable, val hitPose: Pose) {
    fun createAnchor(): Anchor = Anchor(hitPose)
}
