// Stand-in for Sceneform's Camera node (Sceneform is not served here): the viewer, at the world
// origin where the ARCore stand-in's camera stands.
package com.google.ar.sceneform

class Camera internal constructor() : Node()
