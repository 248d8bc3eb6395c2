// Stand-in for Sceneform's FrameTime (Sceneform is not served here): passed with each frame update.
package com.google.ar.sceneform

class FrameTime internal constructor()
