// Stand-in for Sceneform's rendering Color (Sceneform is not served here): an ARGB colour.
package com.google.ar.sceneform.rendering

class Color(val argb: Int)
