// Stand-in for Sceneform's TransformableNode (Sceneform is not served here): a plain node, as
// gestures are not reproduced.
package com.google.ar.sceneform.ux

class TransformableNode(@Suppress("UNUSED_PARAMETER") transformationSystem: TransformationSystem?) : BaseTransformableNode()
