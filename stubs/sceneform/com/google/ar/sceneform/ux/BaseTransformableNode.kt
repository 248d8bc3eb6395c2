// Stand-in for Sceneform's BaseTransformableNode (Sceneform is not served here): a node the user
// could move by gestures (not reproduced here).
package com.google.ar.sceneform.ux

import com.google.ar.sceneform.Node

abstract class BaseTransformableNode internal constructor() : Node()
