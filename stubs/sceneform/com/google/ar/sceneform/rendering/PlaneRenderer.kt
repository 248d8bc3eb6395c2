// Stand-in for Sceneform's PlaneRenderer (Sceneform is not served here): detected planes are never
// drawn here; it keeps whether they should be.
package com.google.ar.sceneform.rendering

class PlaneRenderer internal constructor() {
    var isVisible = true
}
