// Stand-in for Sceneform's Sun node (Sceneform is not served here): the scene's light, which
// nothing here draws with.
package com.google.ar.sceneform

class Sun internal constructor() : Node()
