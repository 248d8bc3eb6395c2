// Stand-in for Sceneform's FixedHeightViewSizer (Sceneform is not served here): the height in metres
// a view renderable would take in the scene, which nothing here draws.
package com.google.ar.sceneform.rendering

class FixedHeightViewSizer(@Suppress("UNUSED_PARAMETER") height: Float)
