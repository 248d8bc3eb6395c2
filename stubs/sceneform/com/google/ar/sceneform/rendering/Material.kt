// Stand-in for Sceneform's Material (Sceneform is not served here; nothing is drawn): a colour.
package com.google.ar.sceneform.rendering

class Material internal constructor(val color: Color)
