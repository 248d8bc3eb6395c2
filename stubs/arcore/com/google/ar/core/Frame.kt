// Stand-in for ARCore's Frame (ARCore is not served here and there is no camera): a pinhole camera
// at the world origin looking down -z, whose hit tests land on the session's one plane.
package com.google.ar.core

import kotlin.math.tan

class Frame internal constructor(
    private val plane: Plane,
    private val viewWidth: Int,
    private val viewHeight: Int
) {

    val camera = Camera()

    /** Casts a ray through the view pixel (x, y) onto the plane facing the camera. */
    fun hitTest(x: Float, y: Float): List<HitResult> {
        if (viewWidth <= 0 || viewHeight <= 0) return emptyList()
        val focalLength = viewHeight / 2f / tan(Math.toRadians(FIELD_OF_VIEW_DEGREES / 2)).toFloat()
        val metresPerPixel = Plane.DISTANCE / focalLength
        val hitPose = Pose(
            floatArrayOf(
                (x - viewWidth / 2f) * metresPerPixel,
                (viewHeight / 2f - y) * metresPerPixel,
                -Plane.DISTANCE
            )
        )
        return listOf(HitResult(plane, hitPose))
    }

    private companion object {
        /** Vertical field of view of the camera. */
        const val FIELD_OF_VIEW_DEGREES = 60.0
    }
}
