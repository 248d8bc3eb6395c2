// Stand-in for Sceneform's ViewRenderable (Sceneform is not served here): keeps the Android view it
// shows. The view is inflated at once, so callbacks on the built future run on the caller's thread.
package com.google.ar.sceneform.rendering

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import java.util.concurrent.CompletableFuture

class ViewRenderable private constructor(val view: View) : Renderable() {

    class Builder internal constructor() {
        private var context: Context? = null
        private var layoutResId = 0

        /** Nothing is drawn here, so the size the view would take in the scene is not kept. */
        fun setSizer(@Suppress("UNUSED_PARAMETER") sizer: FixedHeightViewSizer): Builder = this

        fun setView(context: Context?, @LayoutRes layoutResId: Int): Builder = apply {
            this.context = context
            this.layoutResId = layoutResId
        }

        fun build(): CompletableFuture<ViewRenderable> = try {
            val view = LayoutInflater.from(requireNotNull(context) { "No context" }).inflate(layoutResId, null)
            CompletableFuture.completedFuture(ViewRenderable(view))
        } catch (e: Exception) {
            CompletableFuture<ViewRenderable>().apply { completeExceptionally(e) }
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
