// Stand-in for Sceneform's NodeParent (Sceneform is not served here): the scene or a node, holding
// child nodes.
package com.google.ar.sceneform

abstract class NodeParent {

    private val childList = ArrayList<Node>()

    /** The live list: it changes as nodes join or leave. */
    val children: List<Node> get() = childList

    internal fun addChild(node: Node) {
        childList.add(node)
    }

    internal fun removeChild(node: Node) {
        childList.remove(node)
    }
}
