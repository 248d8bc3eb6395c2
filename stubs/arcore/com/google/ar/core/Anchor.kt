// Stand-in for ARCore's Anchor (ARCore is not served here): a fixed pose in the world.
package com.google.ar.core

class Anchor internal constructor(val pose: Pose) {
    /** The stand-in tracks nothing for an anchor, so there is nothing to stop. */
    fun detach() {}
}
