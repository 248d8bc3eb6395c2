// Stand-in for ARCore's Session (ARCore is not served here and this machine has no camera or AR
// device): it tracks at once and sees one flat plane at a fixed distance in front of the camera.
package com.google.ar.core

import android.content.Context

class Session(@Suppress("UNUSED_PARAMETER") context: Context) {

    private var closed = false
    private val plane = Plane(PLANE_HALF_EXTENT)

    /** The one plane is found whatever the configuration asks for, so it changes nothing here. */
    fun configure(@Suppress("UNUSED_PARAMETER") config: Config) {}

    fun close() {
        closed = true
    }

    /** The latest frame for a view of the given size in pixels; the stand-in scene view asks for it. */
    internal fun update(viewWidth: Int, viewHeight: Int): Frame {
        check(!closed) { "Session is closed" }
        return Frame(plane, viewWidth, viewHeight)
    }

    private companion object {
        /** The plane is a square 1 m on a side. */
        const val PLANE_HALF_EXTENT = 0.5f
    }
}
