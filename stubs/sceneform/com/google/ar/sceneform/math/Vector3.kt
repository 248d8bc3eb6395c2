// Stand-in for Sceneform's Vector3 (Sceneform is not served here): a point or direction in metres.
package com.google.ar.sceneform.math

import kotlin.math.sqrt

class Vector3(val x: Float, val y: Float, val z: Float) {

    fun length(): Float = sqrt(x * x + y * y + z * z)

    fun scaled(factor: Float): Vector3 = Vector3(x * factor, y * factor, z * factor)

    /** The unit vector along this one; a zero vector stays zero. */
    fun normalized(): Vector3 = length().let { if (it == 0f) zero() else scaled(1f / it) }

    companion object {
        @JvmStatic
        fun zero(): Vector3 = Vector3(0f, 0f, 0f)

        @JvmStatic
        fun up(): Vector3 = Vector3(0f, 1f, 0f)

        @JvmStatic
        fun add(lhs: Vector3, rhs: Vector3): Vector3 = Vector3(lhs.x + rhs.x, lhs.y + rhs.y, lhs.z + rhs.z)

        /** Callers may hold no vector yet; a missing one fails, as it would in Java. */
        @JvmStatic
        fun subtract(lhs: Vector3?, rhs: Vector3?): Vector3 = add(lhs!!, rhs!!.scaled(-1f))
    }
}
