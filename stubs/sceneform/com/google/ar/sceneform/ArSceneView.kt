// Stand-in for Sceneform's ArSceneView (Sceneform is not served here and there is no camera): a
// SurfaceView that draws nothing of its own. While resumed with a session it takes a frame from
// the session about every 16 ms on the main thread and tells the scene's listeners. Dragging a
// finger across it stands in for moving the phone: the camera pans along the plane so that the
// scene follows the finger. A touch that does not move is a tap (a click on this view).
package com.google.ar.sceneform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.ViewConfiguration
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.PlaneRenderer
import kotlin.math.hypot

class ArSceneView(context: Context) : SurfaceView(context) {

    val scene = Scene()
    val planeRenderer = PlaneRenderer()

    var session: Session? = null
        private set
    var arFrame: Frame? = null
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var dragging = false

    private val frameHandler = Handler(Looper.getMainLooper())
    private val frameLoop = object : Runnable {
        override fun run() {
            session?.let { session ->
                val frame = session.update(width, height)
                val (x, y, z) = frame.camera.pose.translation
                scene.camera.worldPosition = Vector3(x, y, z)
                arFrame = frame
            }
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

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.x
            lastTouchY = event.y
            dragging = false
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && !dragging &&
            hypot(event.x - lastTouchX, event.y - lastTouchY) > touchSlop
        ) {
            // From here on the touch is a drag, not a tap.
            dragging = true
            val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
            super.onTouchEvent(cancel)
            cancel.recycle()
        }
        if (!dragging) return super.onTouchEvent(event)
        session?.moveCamera(lastTouchX - event.x, event.y - lastTouchY, height)
        lastTouchX = event.x
        lastTouchY = event.y
        return true
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
