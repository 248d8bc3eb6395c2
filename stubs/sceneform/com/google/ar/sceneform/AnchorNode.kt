// Stand-in for Sceneform's AnchorNode (Sceneform is not served here): a node held at its ARCore
// anchor's pose; without an anchor it is a plain node.
package com.google.ar.sceneform

import com.google.ar.core.Anchor
import com.google.ar.sceneform.math.Vector3

class AnchorNode(val anchor: Anchor? = null) : Node() {

    override fun origin(): Vector3 =
        anchor?.pose?.translation?.let { Vector3(it[0], it[1], it[2]) } ?: super.origin()
}
