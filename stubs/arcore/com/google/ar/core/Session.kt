// Stand-in for ARCore's Session (ARCore is not served here and this machine has no camera or AR
// device): it tracks at once and sees one flat plane at a fixed distance in front of the camera.
// The camera looks down -z and moves only along the plane, when a drag on the scene view moves it.
package com.google.ar.core

import android.content.Context

class Session(@Suppress("UNUSED_PARAMETER") context: Context) {

    private var closed = false
    private var cameraX = 0f
    private var cameraY = 0f
    private val plane = Plane(PLANE_HALF_EXTENT)

    /** The one plane is found whatever the configuration asks for, so it changes nothing here. */
    fun configure(@Suppress("UNUSED_PARAMETER") config: Config) {}

    fun close() {
        closed = true
    }

    /** The latest frame for a view of the given size in pixels; the stand-in scene view asks for it. */
    internal fun update(viewWidth: Int, viewHeight: Int): Frame {
        check(!closed) { "Session is closed" }
        return Frame(plane, Pose(floatArrayOf(cameraX, cameraY, 0f)), viewWidth, viewHeight)
    }

    /** Moves the camera along the plane by (dx, dy) pixels of a view viewHeight pixels tall. */
    internal fun moveCamera(dxPixels: Float, dyPixels: Float, viewHeight: Int) {
        val metresPerPixel = Frame.metresPerPixel(viewHeight)
        cameraX += dxPixels * metresPerPixel
        cameraY += dyPixels * metresPerPixel
    }

    private companion object {
        /** The plane is a square 1 m on a side. */
        const val PLANE_HALF_EXTENT = 0.5f
    }
}
