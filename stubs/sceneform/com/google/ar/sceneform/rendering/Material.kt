// Stand-in for Sceneform's Material (Sceneform is not served here; nothing is drawn).
package com.google.ar.sceneform.rendering

class Material internal constructor()
