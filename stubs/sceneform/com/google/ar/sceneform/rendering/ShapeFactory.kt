// Stand-in for Sceneform's ShapeFactory (Sceneform is not served here): shapes are not drawn, so a
// shape is a plain renderable.
@file:Suppress("UNUSED_PARAMETER")

package com.google.ar.sceneform.rendering

import com.google.ar.sceneform.math.Vector3

object ShapeFactory {
    @JvmStatic
    fun makeSphere(radius: Float, center: Vector3, material: Material): Renderable = Renderable()

    @JvmStatic
    fun makeCube(size: Vector3, center: Vector3, material: Material): Renderable = Renderable()
}
