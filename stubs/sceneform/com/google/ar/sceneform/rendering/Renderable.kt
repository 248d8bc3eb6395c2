// Stand-in for Sceneform's Renderable (Sceneform is not served here): what a node shows. The
// stand-in renders nothing, so it only keeps the settings the app gives it.
package com.google.ar.sceneform.rendering

open class Renderable internal constructor() {
    var isShadowCaster = true
    var isShadowReceiver = true
}
