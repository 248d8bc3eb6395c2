// Stand-in for Sceneform's Node (Sceneform is not served here): a placed thing in the scene. Nodes
// here are translated, not rotated, by their parents: a node's world position is its parent
// node's world position plus its own offset, which it keeps when it changes parent.
package com.google.ar.sceneform

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Renderable

open class Node : NodeParent() {

    private var parentOf: NodeParent? = null
    private var localPosition = Vector3.zero()

    val parent: NodeParent? get() = parentOf

    var renderable: Renderable? = null

    var worldRotation = Quaternion()

    var worldPosition: Vector3
        get() = Vector3.add(origin(), localPosition)
        set(value) {
            localPosition = Vector3.subtract(value, origin())
        }

    fun setParent(parent: NodeParent?) {
        parentOf?.removeChild(this)
        parentOf = parent
        parent?.addChild(this)
    }

    /** The world position this node's offset counts from. */
    internal open fun origin(): Vector3 = (parentOf as? Node)?.worldPosition ?: Vector3.zero()
}
