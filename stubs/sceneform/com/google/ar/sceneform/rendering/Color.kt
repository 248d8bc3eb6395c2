// Stand-in for Sceneform's rendering Color (Sceneform is not served here; nothing is drawn, so the
// colour is not kept).
package com.google.ar.sceneform.rendering

class Color(@Suppress("UNUSED_PARAMETER") argb: Int)
