// Stand-in for Sceneform's TransformationSystem (Sceneform is not served here): gestures that move
// nodes are not reproduced, so it only stands where the app hands one to its nodes.
package com.google.ar.sceneform.ux

class TransformationSystem internal constructor()
