// Stand-in for ARCore's Plane (ARCore is not served here): a square facing the camera at DISTANCE
// in front of it, centred on the view axis.
package com.google.ar.core

import kotlin.math.abs

class Plane internal constructor(private val halfExtent: Float) : Trackable {

    fun isPoseInPolygon(pose: Pose): Boolean {
        val (x, y) = pose.translation
        return abs(x) <= halfExtent && abs(y) <= halfExtent
    }

    internal companion object {
        /** Metres from the camera to the plane. */
        const val DISTANCE = 0.5f
    }
}
