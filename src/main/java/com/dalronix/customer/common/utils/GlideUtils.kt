package com.dalronix.customer.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object GlideUtils {

    /**
     * Loads the image at [imageUrl] (web address, file path or content URI) into [imageView].
     * [onIsFirstResource] runs when it shows, [onImageLoadFailure] when it cannot be loaded (an
     * empty address included). Nothing is loaded into a view whose activity is gone.
     */
    fun loadAndValidateImage(
        imageUrl: String?,
        imageView: ImageView,
        onIsFirstResource: (() -> Unit)? = null,
        onImageLoadFailure: (() -> Unit)? = null,
    ) {
        if (!canLoadInto(imageView)) return
        if (imageUrl.isNullOrEmpty()) {
            Glide.with(imageView).clear(imageView)
            onImageLoadFailure?.invoke()
            return
        }
        Glide.with(imageView)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
                ): Boolean {
                    onImageLoadFailure?.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    onIsFirstResource?.invoke()
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Shows [src] in [viewTarget], optionally fading in; a null bitmap shows [errorDrawable].
     */
    fun loadAndValidateImage(
        src: Bitmap?,
        viewTarget: ImageView,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
        fadeEnabled: Boolean = false,
        @DrawableRes errorDrawable: Int? = null,
    ) {
        if (!canLoadInto(viewTarget)) return
        var request = Glide.with(viewTarget).load(src).diskCacheStrategy(diskCacheStrategy)
        errorDrawable?.let { request = request.error(it) }
        if (fadeEnabled) request = request.transition(DrawableTransitionOptions.withCrossFade())
        request.into(viewTarget)
    }

    /** Glide refuses to load for a destroyed activity; such loads are skipped. */
    private fun canLoadInto(view: ImageView): Boolean {
        val activity = view.context.findActivity() ?: return true
        return !activity.isDestroyed && !activity.isFinishing
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
