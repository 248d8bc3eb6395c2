// Stand-in for Sceneform's Scene (Sceneform is not served here): the node tree, starting with the
// camera and the sun, and the listeners told of each frame.
package com.google.ar.sceneform

class Scene internal constructor() : NodeParent() {

    interface OnUpdateListener {
        fun onUpdate(frameTime: FrameTime?)
    }

    val camera = Camera()

    private val updateListeners = ArrayList<OnUpdateListener>()

    init {
        camera.setParent(this)
        Sun().setParent(this)
    }

    fun addOnUpdateListener(listener: OnUpdateListener) {
        updateListeners.add(listener)
    }

    fun removeOnUpdateListener(listener: OnUpdateListener) {
        updateListeners.remove(listener)
    }

    /** A listener may remove itself while it is told. */
    internal fun update(frameTime: FrameTime) {
        updateListeners.toList().forEach { it.onUpdate(frameTime) }
    }
}
