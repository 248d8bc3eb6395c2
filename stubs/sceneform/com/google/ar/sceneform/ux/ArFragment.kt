// Stand-in for Sceneform's ArFragment (Sceneform is not served here): an androidx Fragment whose
// view is the stand-in ArSceneView. The screen around it drives the view (session, resume, pause)
// and sets its click listener, so taps reach the screen as clicks on arSceneView.
package com.google.ar.sceneform.ux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.FrameTime

class ArFragment : Fragment() {

    var arSceneView: ArSceneView? = null
        private set

    val transformationSystem = TransformationSystem()
    val planeDiscoveryController = PlaneDiscoveryController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ArSceneView(inflater.context).also { arSceneView = it }

    /** The stand-in has no per-frame work of its own (no gestures, no plane hint). */
    fun onUpdate(@Suppress("UNUSED_PARAMETER") frameTime: FrameTime?) {}
}
