// Stand-in for Sceneform's ArSceneView (Sceneform is not served here and there is no camera): a
// SurfaceView that draws nothing of its own. While resumed with a session it takes a frame from
// the session about every 16 ms on the main thread and tells the scene's listeners.
package com.google.ar.sceneform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.sceneform.rendering.PlaneRenderer

class ArSceneView(context: Context) : SurfaceView(context) {

    val scene = Scene()
    val planeRenderer = PlaneRenderer()

    var session: Session? = null
        private set
    var arFrame: Frame? = null
        private set

    private val frameHandler = Handler(Looper.getMainLooper())
    private val frameLoop = object : Runnable {
        override fun run() {
            session?.let { arFrame = it.update(width, height) }
            scene.update(FrameTime())
            frameHandler.postDelayed(this, FRAME_MILLIS)
        }
    }

    fun setupSession(session: Session) {
        this.session = session
    }

    fun resume() {
        frameHandler.removeCallbacks(frameLoop)
        frameHandler.post(frameLoop)
    }

    fun pause() {
        frameHandler.removeCallbacks(frameLoop)
    }

    fun destroy() {
        pause()
        arFrame = null
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
