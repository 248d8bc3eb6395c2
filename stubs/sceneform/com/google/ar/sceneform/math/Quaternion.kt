// Stand-in for Sceneform's Quaternion (Sceneform is not served here): a rotation, kept on nodes.
package com.google.ar.sceneform.math

import kotlin.math.sqrt

class Quaternion(val x: Float = 0f, val y: Float = 0f, val z: Float = 0f, val w: Float = 1f) {

    companion object {
        /** The rotation that turns +z onto forward, with +y as close to up as it can be. */
        @JvmStatic
        fun lookRotation(forward: Vector3, up: Vector3): Quaternion {
            // Columns of the rotation matrix: the new x (r), y (u) and z (f) axes.
            val f = forward.normalized()
            val r = cross(up, f).normalized()
            val u = cross(f, r)
            val trace = r.x + u.y + f.z
            return when {
                trace > 0f -> sqrt(trace + 1f).times(2f).let { s ->
                    Quaternion((u.z - f.y) / s, (f.x - r.z) / s, (r.y - u.x) / s, s / 4f)
                }
                r.x > u.y && r.x > f.z -> sqrt(1f + r.x - u.y - f.z).times(2f).let { s ->
                    Quaternion(s / 4f, (u.x + r.y) / s, (f.x + r.z) / s, (u.z - f.y) / s)
                }
                u.y > f.z -> sqrt(1f + u.y - r.x - f.z).times(2f).let { s ->
                    Quaternion((u.x + r.y) / s, s / 4f, (f.y + u.z) / s, (f.x - r.z) / s)
                }
                else -> sqrt(1f + f.z - r.x - u.y).times(2f).let { s ->
                    Quaternion((f.x + r.z) / s, (f.y + u.z) / s, s / 4f, (r.y - u.x) / s)
                }
            }
        }

        private fun cross(a: Vector3, b: Vector3) =
            Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x)
    }
}
