// Stand-in for Sceneform's MaterialFactory (Sceneform is not served here): materials are ready at
// once, so callbacks on the returned future run on the caller's thread.
@file:Suppress("UNUSED_PARAMETER")

package com.google.ar.sceneform.rendering

import android.content.Context
import java.util.concurrent.CompletableFuture

object MaterialFactory {
    @JvmStatic
    fun makeOpaqueWithColor(context: Context?, color: Color): CompletableFuture<Material> =
        CompletableFuture.completedFuture(Material())
}
