// Stand-in for Sceneform's FixedHeightViewSizer (Sceneform is not served here): the height in metres
// a view renderable is given in the scene.
package com.google.ar.sceneform.rendering

class FixedHeightViewSizer(val height: Float)
