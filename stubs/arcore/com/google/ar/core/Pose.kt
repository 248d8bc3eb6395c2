// Stand-in for ARCore's Pose (ARCore is not served here). The stand-in's poses are translations
// only (every hit lies on one plane facing the camera), so composing adds and inverting negates.
package com.google.ar.core

class Pose internal constructor(translation: FloatArray) {

    private val t = translation.copyOf(3)

    val translation: FloatArray get() = t.copyOf()

    fun inverse(): Pose = Pose(floatArrayOf(-t[0], -t[1], -t[2]))

    fun compose(rhs: Pose): Pose = Pose(floatArrayOf(t[0] + rhs.t[0], t[1] + rhs.t[1], t[2] + rhs.t[2]))
}
