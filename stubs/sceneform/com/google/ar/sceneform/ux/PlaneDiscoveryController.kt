// Stand-in for Sceneform's PlaneDiscoveryController (Sceneform is not served here): the hint that
// asks the user to move the phone is not drawn here, so showing and hiding it change nothing.
package com.google.ar.sceneform.ux

class PlaneDiscoveryController internal constructor() {
    fun show() {}
    fun hide() {}
}
