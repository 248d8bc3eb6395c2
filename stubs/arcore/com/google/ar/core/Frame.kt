// Stand-in for ARCore's Frame (ARCore is not served here and there is no camera): a pinhole camera
// looking down -z, whose hit tests land on the session's one plane.
package com.google.ar.core

import kotlin.math.tan

class Frame internal constructor(
    private val plane: Plane,
    cameraPose: Pose,
    private val viewWidth: Int,
    private val viewHeight: Int
) {

    val camera = Camera(cameraPose)

    /** Casts a ray through the view pixel (x, y) onto the plane facing the camera. */
    fun hitTest(x: Float, y: Float): List<HitResult> {
        if (viewWidth <= 0 || viewHeight <= 0) return emptyList()
        val metresPerPixel = metresPerPixel(viewHeight)
        val (cameraX, cameraY) = camera.pose.translation
        val hitPose = Pose(
            floatArrayOf(
                cameraX + (x - viewWidth / 2f) * metresPerPixel,
                cameraY + (viewHeight / 2f - y) * metresPerPixel,
                -Plane.DISTANCE
            )
        )
        return listOf(HitResult(plane, hitPose))
    }

    internal companion object {
        /** Vertical field of view of the camera. */
        private const val FIELD_OF_VIEW_DEGREES = 60.0

        /** How far apart on the plane two pixels next to each other are seen. */
        fun metresPerPixel(viewHeight: Int): Float =
            Plane.DISTANCE * 2f * tan(Math.toRadians(FIELD_OF_VIEW_DEGREES / 2)).toFloat() / viewHeight
    }
}
